/*
 * Runs one fixed action per instance, chosen by an integer kind, as a one-argument function. The
 * constructor stores a receiver object and a kind, and each invoke call casts both the receiver
 * and its argument to the types that kind expects before doing one thing. Most kinds take a parsed
 * deeplink object as receiver and the current Activity as argument, and turn them into an Activity
 * launch or a Navigation call. Other kinds update a Compose int state, launch a coroutine on a
 * view model, open a map, compare two items, route feed events from a fragment, or emit lazy list
 * items. Receiver and kind never change after construction, so one instance always performs the
 * same branch, and every branch returns Unit except kind 27, which returns a Boolean.
 */
package app.navigation.actions

import navigation.DiscoverAction
import navigation.Destination
import navigation.Navigation

import deeplink.ItemViewLink
import deeplink.MapListLink
import deeplink.CareerLink
import deeplink.OrderLink
import deeplink.OrderRatingLink
import deeplink.OrderListLink
import deeplink.DiscoverLink
import deeplink.DiscoverLinkAlt
import deeplink.MapLink
import deeplink.HiddenStoresLink
import deeplink.SplashLink
import deeplink.ContactUsDeeplink
import deeplink.ContactUsOrderLink
import deeplink.ManufacturerItemLink
import deeplink.FavoritesLink
import deeplink.FlashSalesListLink
import deeplink.FlashSalesItemLink
import deeplink.ReviewLink
import deeplink.SurpriseBagInviteLink
import deeplink.SurpriseBagInviteIdLink
import deeplink.VoucherLink
import deeplink.BadgeLink
import deeplink.BrowseBucketLink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import transitions.ApplicationProvider

import app.di.navigateTo
import app.di.openItemView
import app.di.openMap
import app.di.openStoreView
import app.di.openWebViewDefault

import favorites.ItemLaunchBlock
import app.injection.activities.TopicListFetcher

import feed.FeedEvent
import feed.FeedEventObject
import feed.FeedViewModel
import feed.NavigateToDestination
import feed.NavigateToPage
import feed.NavigateToScreen
import feed.NavigateToSection
import feed.OpenBrowser
import feed.OpenCareerPage
import feed.OpenContactUs

import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.seltaria.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item

import fragments.FeedFragment

import contactus.ContactUsData
import contactus.ContactUsSender
import contactus.ContactUsTopic
import contactus.SuggestionReason

import ids.OrderId

import kotlinx.coroutines.launch

import kotlin.NoWhenBranchMatchedException

/**
 * The kind picks the branch in invoke, and the receiver must match that branch's cast. A
 * mismatched receiver or argument throws ClassCastException at the first cast. For example,
 * ActionHandler(state, 0) invoked with 5 sets state.intValue to 5.
 */
class ActionHandler(val receiver: Any, val kind: Int) : (Any) -> Any? {
    /**
     * Each branch ends in its own return, so branches never fall through. The final else branch
     * takes every kind not listed, including negative values and values above 28.
     */
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                (receiver as MutableIntState).intValue = p1 as Int
                return Unit
            }
            1 -> {
                val viewModel = receiver as TopicListFetcher
                val item = p1 as Item
                // Launching on viewModelScope ties the coroutine to the view model, so it is
                // cancelled when the view model is cleared. The work itself is the ItemLaunchBlock
                // built from the view model and the item.
                viewModel.viewModelScope.launch(block = ItemLaunchBlock(viewModel, item))
                return Unit
            }
            2 -> {
                val context = receiver as Context
                val information = p1 as StoreInformation
                val storeLocation = information.storeLocation
                // The map opens only when both the street address and the coordinates are present.
                // If either is null, nothing happens and Unit is still returned.
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    // The Context is cast to Activity only inside this check, so a non-Activity
                    // context fails only when a map would actually be opened.
                    val activity = context as Activity
                    val latLngInfo = storeLocation.latLngInfo
                    // The !! relies on the null check of latLngInfo just above.
                    openMap(activity, latLngInfo!!.latitude, latLngInfo.longitude)
                }
                return Unit
            }
            3 -> {
                val activity = receiver as CharityDocumentsActivity
                val view = p1 as View
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour runs. The View argument is only cast.
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            4 -> {
                val voucherLink = receiver as VoucherLink
                val activity = p1 as Activity
                voucherLink.run {
                    val intent = Intent(activity, VoucherActivity::class.java)
                    // The voucher code from the link travels as the code extra, and IS_ONBOARDING
                    // is false for this entry path.
                    intent.putExtra("code", this.code)
                    intent.putExtra("IS_ONBOARDING", false)
                    // ApplicationProvider.defaultOptions(activity) supplies the options bundle
                    // that most launches in this class pass along.
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            5 -> {
                val badgeLink = receiver as BadgeLink
                val activity = p1 as Activity
                badgeLink.run {
                    val intent = Intent(activity, BadgesActivity::class.java)
                    // openedFrom is set to Deeplink so the badges screen receives where it was
                    // entered from.
                    intent.putExtra("badgeId", this.badgeId)
                    intent.putExtra("openedFrom", "Deeplink")
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            6 -> {
                val browseBucketLink = receiver as BrowseBucketLink
                val activity = p1 as Activity
                // An empty fillerType launches nothing, and the call still returns Unit.
                if (browseBucketLink.fillerType.isNotEmpty()) {
                    val intent = Intent(activity, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", browseBucketLink.fillerType)
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            7 -> {
                val splashLink = receiver as SplashLink
                val activity = p1 as Activity
                splashLink.run {
                    // Navigation receives the SHOW_SPLASH discover action together with the link's
                    // url.
                    Navigation(activity, discoverAction = DiscoverAction.SHOW_SPLASH, url = url).navigate()
                }
                return Unit
            }
            8 -> {
                val contactUsDeeplink = receiver as ContactUsDeeplink
                val activity = p1 as Activity
                val contactUsData = contactUsDeeplink.run {
                    // A non-empty value builds full contact data: consumer sender, bad-order
                    // reason, missed-collection topic and Deeplink source. An empty value falls
                    // back to a default ContactUsData.
                    if (this.value.isNotEmpty()) {
                        ContactUsData(
                            sender = ContactUsSender.CONSUMER,
                            reason = SuggestionReason.BAD_ORDER_EXPERIENCE,
                            isInForeground = true,
                            topic = ContactUsTopic.MISSED_COLLECTION_CONTACT_AGAIN,
                            source = "Deeplink",
                            value = this.value
                        )
                    } else {
                        ContactUsData()
                    }
                }
                activity.run {
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", contactUsData)
                    // Request code 1000 is what the launching activity receives back in its result
                    // callback.
                    this.startActivityForResult(intent, 1000, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            9 -> {
                val contactUsOrderLink = receiver as ContactUsOrderLink
                val activity = p1 as Activity
                val contactUsData = contactUsOrderLink.run {
                    // Both branches set the same sender, reason and foreground flag. Only the
                    // non-empty case adds the Deeplink source, and the empty case passes the empty
                    // value through.
                    if (this.value.isNotEmpty()) {
                        ContactUsData(
                            sender = ContactUsSender.CONSUMER,
                            reason = SuggestionReason.BAD_ORDER_EXPERIENCE,
                            isInForeground = true,
                            source = "Deeplink",
                            value = this.value
                        )
                    } else {
                        ContactUsData(
                            sender = ContactUsSender.CONSUMER,
                            reason = SuggestionReason.BAD_ORDER_EXPERIENCE,
                            isInForeground = true,
                            value = this.value
                        )
                    }
                }
                activity.run {
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", contactUsData)
                    this.startActivityForResult(intent, 1000, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            10 -> {
                val manufacturerItemLink = receiver as ManufacturerItemLink
                val activity = p1 as Activity
                // With a non-empty itemId, the manufacturer item screen opens. With an empty
                // itemId, a plain Navigation runs with clearStack false, which leaves the existing
                // back stack in place.
                if (manufacturerItemLink.itemId.isNotEmpty()) {
                    manufacturerItemLink.run {
                        // Manufacturer items are opened with enterFrom set to delivery, and the
                        // link's params are forwarded as deeplink parameters.
                        openItemView(ManufacturerItemDetailsActivity::class.java, activity, this.itemId, enterFrom = "delivery", isFromDeeplink = true, deeplinkParametersMap = this.params)
                    }
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
                return Unit
            }
            11 -> {
                val favoritesLink = receiver as FavoritesLink
                val activity = p1 as Activity
                activity.run {
                    // Unlike the item fallbacks, which hard-code false, whether the stack is
                    // cleared comes from the link itself.
                    Navigation(this, destination = Destination.FAVORITES).apply { clearStack = favoritesLink.clearStack }.navigate()
                }
                return Unit
            }
            12 -> {
                val seltaRiaListLink = receiver as FlashSalesListLink
                val activity = p1 as Activity
                // An empty fillerType launches nothing. Otherwise the flash-sales list starts with
                // that filler type.
                if (seltaRiaListLink.fillerType.isNotEmpty()) {
                    val intent = Intent(activity, FlashSalesListActivity::class.java)
                    intent.putExtra("FILLER_TYPE", seltaRiaListLink.fillerType)
                    // Casting null with as? String gives it the type String?, which selects the
                    // String overload of putExtra. Both DISPLAY_TYPE and TITLE are therefore
                    // present as null String extras.
                    intent.putExtra("DISPLAY_TYPE", null as? String)
                    intent.putExtra("TITLE", null as? String)
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            13 -> {
                val seltaRiaItemLink = receiver as FlashSalesItemLink
                val activity = p1 as Activity
                if (seltaRiaItemLink.itemId.isNotEmpty()) {
                    seltaRiaItemLink.run {
                        // The displayType passed here is MANUFACTURER, and the deeplink parameters
                        // are forwarded as in the other item branches.
                        openItemView(SeltaRiaItemActivity::class.java, activity, this.itemId, displayType = "MANUFACTURER", isFromDeeplink = true, deeplinkParametersMap = this.params)
                    }
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
                return Unit
            }
            14 -> {
                val reviewLink = receiver as ReviewLink
                val activity = p1 as Activity
                reviewLink.run {
                    val navigation = Navigation(activity)
                    // No destination is given, so only the link's clearStack flag shapes the
                    // navigation.
                    navigation.clearStack = this.clearStack
                    navigation.navigate()
                }
                return Unit
            }
            15 -> {
                val surpriseBagInviteLink = receiver as SurpriseBagInviteLink
                val activity = p1 as Activity
                surpriseBagInviteLink.run {
                    val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                    // This invite carries an external id under invitationFromDeeplink, while kind
                    // 16 passes an internal id under invitationId.
                    intent.putExtra("invitationFromDeeplink", this.invitationExternalId)
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                }
                return Unit
            }
            16 -> {
                val surpriseBagInviteIdLink = receiver as SurpriseBagInviteIdLink
                val activity = p1 as Activity
                surpriseBagInviteIdLink.run {
                    val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                    intent.putExtra("invitationId", this.invitationId)
                    // NEW_TASK combined with CLEAR_TASK clears the target task before the order
                    // screen starts, so that screen becomes the task's root.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivityForResult(intent, 333, ApplicationProvider.defaultOptions(activity))
                    activity.run {
                        // The launching activity finishes right after starting the order screen.
                        // Kinds 20, 21 and the order branch of 22 follow the same pattern.
                        finish()
                    }
                }
                return Unit
            }
            17 -> {
                val itemViewLink = receiver as ItemViewLink
                val activity = p1 as Activity
                if (itemViewLink.itemId.isNotEmpty()) {
                    itemViewLink.run {
                        // When source is widget, enterFrom becomes null and openedFrom becomes
                        // Widget. For any other source, such as push, enterFrom is that source and
                        // openedFrom is null.
                        openItemView(ItemViewActivity::class.java, activity, this.itemId, enterFrom = if (this.source == "widget") null else this.source, displayType = null, isFromDeeplink = true, openedFrom = if (this.source == "widget") "Widget" else null, deeplinkParametersMap = this.params)
                    }
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
                return Unit
            }
            18 -> {
                val mapListLink = receiver as MapListLink
                val activity = p1 as Activity
                mapListLink.run {
                    // A mode of map goes to the map destination, and any other mode value goes to
                    // the list.
                    if (mode == "map") navigateTo(activity, Destination.MAP) else navigateTo(activity, Destination.LIST)
                }
                return Unit
            }
            19 -> {
                val careerLink = receiver as CareerLink
                val activity = p1 as Activity
                // The url comes from the link's params entry for url. The numeric argument is
                // passed through unchanged.
                openWebViewDefault(activity, "career", careerLink.params["url"], 2132019409)
                return Unit
            }
            20 -> {
                val orderLink = receiver as OrderLink
                val activity = p1 as Activity
                orderLink.run {
                    // isManufacturer chooses between the manufacturer order screen and the
                    // surprise-bag order screen. Both receive the same extras and flags.
                    val intent = if (this.isManufacturer) Intent(activity, ManufacturerOrderActivity::class.java) else Intent(activity, SurpriseBagOrderActivity::class.java)
                    // The raw orderId is wrapped in OrderId. from_rating_notification is false
                    // here, while kind 21 sends true and always opens the surprise-bag screen.
                    intent.putExtra("ORDERID", OrderId(this.orderId))
                    intent.putExtra("from_rating_notification", false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivityForResult(intent, 333, ApplicationProvider.defaultOptions(activity))
                    activity.run {
                        finish()
                    }
                }
                return Unit
            }
            21 -> {
                val orderRatingLink = receiver as OrderRatingLink
                val activity = p1 as Activity
                orderRatingLink.run {
                    val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                    intent.putExtra("ORDERID", OrderId(orderId))
                    intent.putExtra("from_rating_notification", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivityForResult(intent, 333, ApplicationProvider.defaultOptions(activity))
                    activity.run { 
                        finish()
                     }
                }
                return Unit
            }
            22 -> {
                val orderListLink = receiver as OrderListLink
                val activity = p1 as Activity
                orderListLink.run {
                    // A non-null orderId opens that order with the rating flag set and finishes
                    // the current activity. A null orderId opens the order list with request code
                    // 1000 and keeps the current activity.
                    if (this.orderId != null) {
                        val intent = Intent(activity, SurpriseBagOrderActivity::class.java)
                        // The !! relies on the null check of orderId just above.
                        intent.putExtra("ORDERID", OrderId(this.orderId!!))
                        intent.putExtra("from_rating_notification", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivityForResult(intent, 333, ApplicationProvider.defaultOptions(activity))
                        activity.run { 
                            finish()
                        }
                    } else {
                        activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, ApplicationProvider.defaultOptions(activity))
                    }
                }
                return Unit
            }
            23 -> {
                val discoverLink = receiver as DiscoverLink
                val activity = p1 as Activity
                // A non-empty storeId opens the store view with alternates true. An empty storeId
                // falls back to plain navigation with clearStack false. Kind 24 does the same for
                // DiscoverLinkAlt.
                if (discoverLink.storeId.isNotEmpty()) {
                    discoverLink.run {
                        openStoreView(activity, storeId, alternates = true)
                    }
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
                return Unit
            }
            24 -> {
                val discoverLinkAlt = receiver as DiscoverLinkAlt
                val activity = p1 as Activity
                if (discoverLinkAlt.storeId.isNotEmpty()) {
                    discoverLinkAlt.run {
                        openStoreView(activity, storeId, alternates = true)
                    }
                } else {
                    val navigation = Navigation(activity)
                    navigation.clearStack = false
                    navigation.navigate()
                }
                return Unit
            }
            25 -> {
                val mapLink = receiver as MapLink
                val activity = p1 as Activity
                mapLink.run {
                    // The mode is read through mapLink, which is the same object as this inside
                    // run. Mode map goes to the map and anything else goes to the list, with the
                    // link's filter passed as itemFilter.
                    Navigation(activity, destination = if (mapLink.mode == "map") Destination.MAP else Destination.LIST,itemFilter = this.filter).navigate()
                }
                return Unit
            }
            26 -> {
                val hiddenStoresLink = receiver as HiddenStoresLink
                val activity = p1 as Activity
                val code = hiddenStoresLink.code
                val intent = Intent(activity, HiddenStoresActivity::class.java)
                // The code extra is added only when the link has a code. Otherwise the
                // hidden-stores screen starts without it.
                if (code != null) {
                    intent.putExtra("code", code)
                }
                activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
                return Unit
            }
            27 -> {
                val it = receiver as SeltaRiaItem
                val mItem = p1 as SeltaRiaItem
                // Two flash-sale items count as equal when their information itemId values match,
                // whatever their other fields are. The receiver is the fixed item, and each
                // argument is compared against it.
                return mItem.information.itemId == it.information.itemId
            }
            28 -> {
                val feedFragment = receiver as FeedFragment
                // Feed events are routed to launches or destinations from the fragment's point of
                // view. Each case returns Unit.
                when (val feedEvent = p1 as FeedEvent) {
                    is OpenContactUs -> {
                        feedFragment.run {
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached when the event arrives.
                            val activity = requireActivity()
                            val intent = Intent(activity, ContactUsActivity::class.java)
                            intent.putExtra("entryData", feedEvent.entryData)
                            activity.startActivityForResult(intent, 1000, ApplicationProvider.defaultOptions(activity))
                        }
                        return Unit
                    }
                    is NavigateToPage -> {
                        // All four navigation event types navigate the fragment's NavController to
                        // the event id with no arguments bundle.
                        feedFragment.findNavController().navigate(feedEvent.id, null)
                        return Unit
                    }
                    is NavigateToSection -> {
                        feedFragment.findNavController().navigate(feedEvent.id, null)
                        return Unit
                    }
                    is NavigateToScreen -> {
                        feedFragment.findNavController().navigate(feedEvent.id, null)
                        return Unit
                    }
                    is NavigateToDestination -> {
                        feedFragment.findNavController().navigate(feedEvent.id, null)
                        return Unit
                    }
                    is OpenCareerPage -> {
                        feedFragment.run {
                            // The career page opens the same way as kind 19, but takes its url
                            // from the event.
                            openWebViewDefault(requireActivity(),
                                "career",
                                feedEvent.url,
                                2132019409
                            )
                        }
                        return Unit
                    }
                    is OpenBrowser -> {
                        val eventUrl = feedEvent.url
                        feedFragment.run {
                            // The url is parsed into a VIEW intent without launch options. If no
                            // installed app can handle it, startActivity throws
                            // ActivityNotFoundException.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(eventUrl))
                            requireActivity().startActivity(intent)
                        }
                        return Unit
                    }
                    is FeedEventObject -> {
                        when (feedEvent) {
                            // Singleton events are matched by equality against the known
                            // FeedEventObject instances.
                            FeedEventObject.orderList -> {
                                feedFragment.run {
                                    val activity = requireActivity()
                                    activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000, ApplicationProvider.defaultOptions(activity))
                                }
                                return Unit
                            }
                            FeedEventObject.legal -> {
                                feedFragment.run {
                                    val activity = requireActivity()
                                    // The legal screen starts with request code 2, while the order
                                    // list here uses 1000 as elsewhere.
                                    activity.startActivityForResult(Intent(activity, LegalActivity::class.java), 2, ApplicationProvider.defaultOptions(activity))
                                }
                                return Unit
                            }
                            FeedEventObject.cookiesPrimary -> {
                                // The three cookie events share one dialog: the default call, the
                                // expanded variant, and the fromSettings variant.
                                feedFragment.run { this.showDialog() }
                                return Unit
                            }
                            FeedEventObject.cookiesSecondary -> {
                                feedFragment.run { this.showDialog(expanded = true) }
                                return Unit
                            }
                            FeedEventObject.cookiesTertiary -> {
                                feedFragment.run { this.showDialog(fromSettings = true) }
                                return Unit
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every kind without its own branch lands here, so the receiver must be a
                // FeedViewModel and the argument a LazyListScope.
                val viewModel = receiver as FeedViewModel
                val lazyListScope = p1 as LazyListScope
                val items = viewModel.items
                // One lazy item is emitted per element of viewModel.items, and each renders its
                // Content with the view model. An empty list emits nothing.
                lazyListScope.items(items) { item -> item.Content(viewModel) }
                return Unit
            }
        }
    }
}
