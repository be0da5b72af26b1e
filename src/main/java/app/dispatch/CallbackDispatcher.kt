/*
 * Maps an integer kind to one of many unrelated callbacks, each of which casts the captured target
 * and the single argument to the types that kind expects and then acts on them. A dispatcher is
 * built once with a target and a kind, then passed wherever a one-argument function is wanted, and
 * every invoke re-enters the when on kind. Most kinds return Unit, but kind 14 returns a Boolean
 * and kind 21 a PackedOffset, so callers must know which kind they built. Kinds 0 through 28 are
 * matched explicitly, and any other value falls to the final branch, which treats the target as a
 * BucketItemView.
 */
package app.dispatch

import u4.BaseActivity
import actions.ActionFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsPlacement
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import animations.ScaleInterpolator
import app.geo.MapAdapter
import app.network.serialization.NetworkModule
import app.orderdetail.OrderDetailView
import app.zenmelix.ZenmeLixAdapter
import app.ui.listeners.BucketItemView
import app.ui.listeners.BucketRowView
import androidx.appcompat.widget.AppCompatImageView
import mapscreen.LocationUpdateCallback
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import consumers.CameraUpdateConsumer
import databinding.ActivityAutoRefundBinding
import databinding.Co2eSavedBinding
import databinding.FlashSalesHeaderBinding
import databinding.HiddenStoresBinding
import databinding.ItemViewBinding
import X6.AlertDialogBuilder
import dialogs.InfoTooltip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import favorites.ClickWithArgument
import favorites.FavoriteItemBinding
import feed.ActionClickListener
import feed.FavoriteClickListener
import feed.FlashSalesInfoView
import itemmodules.DelayedSoldOutUpdate
import i5.ItemInfoClickListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonBuilder
import app.di.openItemView
import app.di.openStoreView
import utils.activityClass
import listitems.ListItemWrapper
import location.LocationPreferences
import logging.Logger
import manufacturers.ManufacturerCardHolder
import manufacturers.ManufacturerFragment
import mapcamera.CameraUpdate
import maprendering.MapRenderer
import mapscreen.MapPresenter
import mapscreen.MapView
import navevents.NavigationEvent
import navevents.StartActivityEvent
import orderredeem.RedeemHandler
import orders.RedeemListener
import runnables.DelayedMapAction
import state.LazyStateDelegate
import contacts.NewsletterViewModel
import theme.Palette
import transitions.ApplicationProvider
import R7.ViewUtils
import units.PackedOffset
import units.ScreenDensity
import kotlin.jvm.internal.Ref

/** Runs the callback selected by [kind] against the captured [target]. */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Every branch casts target and p1 without checks, so a wrong pairing of kind and argument
     * throws ClassCastException at the cast itself; a branch returns early only to produce a
     * non-Unit value or to bail out.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 takes the new favorite state as p1 and updates both the sold-out overlay and
            // the main favorite button.
            0 -> {
                val viewBinding = target as ItemViewBinding
                val isFavorite = p1 as Boolean
                // The sold-out overlay is touched only while it is shown.
                if (viewBinding.vNotYetAvailableInfo.visibility == View.VISIBLE) {
                    val soldOutView = viewBinding.vNotYetAvailableInfo
                    val favoriteIcon = soldOutView.binding.favoriteIcon
                    favoriteIcon.setFavorite(isFavorite, true, false)
                    // With isFavorite true the overlay's delayed update runs 2000 ms later; with
                    // false it is posted with 0 ms, so it still runs after the current main-thread
                    // message rather than inline.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedSoldOutUpdate(soldOutView, isFavorite, 0),
                        if (isFavorite) 2000L else 0L
                    )
                }
                // The main button is updated whether or not the overlay is visible.
                viewBinding.favoriteButton.setFavorite(isFavorite, true, true)
            }
            1 -> {
                // Kind 1 walks selectedItem, then information, donation info, additional
                // properties and attachmentUrl; a null at any step, or information that is not
                // DonationsItemInformation, returns Unit before any state changes.
                val adapter = target as ItemInfoClickListener
                val view = p1 as View
                val itemFragment = adapter as ItemViewActivity
                val vm = itemFragment.viewModel()
                val item = vm.selectedItem.value as BasicItem?
                val informationJson = item?.information
                val donationInfo = informationJson as? DonationsItemInformation
                val additionalProperties = donationInfo?.additionalItemProperties
                val attachmentUrl = additionalProperties?.attachmentUrl
                val url = attachmentUrl ?: return Unit
                // The loading flag is raised on the calling thread before the IO coroutine starts,
                // and this branch never clears it.
                vm.attachmentLoading.value = true
                // Launched in viewModelScope, so the attachment work is cancelled if the view
                // model is cleared first.
                vm.viewModelScope.launch(Dispatchers.IO) { vm.openAttachment(url) }
            }
            2 -> {
                val module = target as ItemAddressModuleView
                val view = p1 as View
                // module.item must be non-null, or the !! throws NullPointerException, and the
                // module's context must be an Activity for the cast to succeed.
                openStoreView(module.context as Activity, module.item!!.store.storeId)
            }
            3 -> {
                // Kind 3 receives the map adapter once it is ready, stores and attaches it, moves
                // the camera according to the saved location preference, then updates the
                // marked-location controls.
                val mapView = target as MapView
                val adapter = p1 as MapAdapter
                mapView.mapAdapter = adapter
                adapter.attach(mapView.context)
                val mapFragment = mapView.mapScreen
                val mfPresenter = mapFragment.presenter
                val cameraUpdateConsumer = CameraUpdateConsumer(mapFragment, 2)
                // "Your location" and any name other than "Selected location" fall back to the
                // saved user bounds when a coordinate is exactly 0.0 and otherwise center on the
                // saved point, while "Selected location" always centers on the saved point.
                val isYourLocation = LocationPreferences.selectedLocationName() == "Your location"
                val preferencesManager = mfPresenter.userRepository
                if (isYourLocation) {
                    // A zero in either coordinate counts as no saved point, so latitude 0.0 with
                    // longitude 12.5 still uses the bounds.
                    if (LocationPreferences.latitude() == 0.0 || LocationPreferences.longitude() == 0.0) {
                        val bounds = preferencesManager.settings().parseUserBounds()
                        cameraUpdateConsumer.accept(
                            CameraUpdate(
                                bounds = bounds,
                                paddingTop = mfPresenter.paddingTop,
                                paddingBottom = mfPresenter.paddingBottom
                            )
                        )
                    } else {
                        cameraUpdateConsumer.accept(
                            CameraUpdate(
                                latLng = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                            )
                        )
                    }
                    // Only for "Your location" is a fresh location update also requested after the
                    // immediate camera move, and that update reports through the same consumer.
                    val reset = LocationUpdateCallback(3, mfPresenter, cameraUpdateConsumer)
                    mfPresenter.cameraController.requestUpdate(true, reset)
                } else if (LocationPreferences.selectedLocationName() == "Selected location") {
                    cameraUpdateConsumer.accept(
                        CameraUpdate(
                            latLng = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                        )
                    )
                } else if (LocationPreferences.latitude() == 0.0 || LocationPreferences.longitude() == 0.0) {
                    val bounds = preferencesManager.settings().parseUserBounds()
                    cameraUpdateConsumer.accept(
                        CameraUpdate(
                            bounds = bounds,
                            paddingTop = mfPresenter.paddingTop,
                            paddingBottom = mfPresenter.paddingBottom
                        )
                    )
                } else {
                    cameraUpdateConsumer.accept(
                        CameraUpdate(
                            latLng = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                        )
                    )
                }
                // Invisible, the icon and text keep their layout space.
                if (!MapPresenter.isLocationMarked()) {
                    val view = mapFragment.view
                    val binding = view.binding
                    binding.infoIcon.visibility = View.INVISIBLE
                    binding.infoText.visibility = View.INVISIBLE
                }
                // The button is hidden when the fragment already has a marked location or nothing
                // is marked, so it is shown with its label only for a marked location not yet in
                // use.
                if (mapFragment.hasMarkedLocation || !MapPresenter.isLocationMarked()) {
                    val view = mapFragment.view
                    view.setButtonVisible(false)
                } else {
                    val view = mapFragment.view
                    view.showMarkedLocation()
                    mapFragment.view.setTextOnBtnUseMarkedLocation(2132018162)
                }
                (mapView.mapAdapter as MapRenderer).render()
                mapView.ready = true
                // Handler() binds to the current thread's looper, so this branch must run on a
                // looper thread, and the delayed action fires 500 ms after ready is set.
                Handler().postDelayed(DelayedMapAction(21, mapView, adapter), 500L)
            }
            4 -> {
                // Kind 4 plays a settle animation on the auto-refund icon.
                val activity = target as ActivityAutoRefundBinding
                val animation = p1 as Animation
                val icon: View = activity.icon as AppCompatImageView
                // The scale runs from 0.9 to 1.0 on x and from 1.2 to 1.0 on y, pivoting at half
                // the width and 80 percent of the height, so a tall, narrow icon settles to normal
                // size around its lower part.
                val scaleAnimation = ScaleAnimation(
                    0.9f, 1.0f, 1.2f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f
                )
                scaleAnimation.duration = 1000L
                scaleAnimation.interpolator = ScaleInterpolator()
                // fillAfter keeps the final 1.0 scale once the 1000 ms animation ends instead of
                // snapping back.
                scaleAnimation.fillAfter = true
                icon.startAnimation(scaleAnimation)
            }
            5 -> {
                // Kind 5 treats a null throwable as success and does nothing; any error is logged
                // and the subscribed state is reset to false.
                val adapter = target as NewsletterViewModel
                val throwable = p1 as Throwable?
                throwable?.let {
                    Logger.instance.error(it)
                    adapter.setSubscribed(false)
                }
            }
            6 -> {
                // Kind 6 dismisses the popup on any click.
                val popupWindow = target as PopupWindow
                val text = p1 as View
                popupWindow.dismiss()
            }
            7 -> {
                // Kind 7 acts only on StartActivityEvent, and any other navigation event passes
                // through with no effect.
                val activity = target as ActionFragment
                val action = p1 as NavigationEvent
                if (action is StartActivityEvent) {
                    val intent = action.createIntent(activity.requireActivity())
                    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity.requireActivity()))
                    // With clearTask set, finishAffinity closes the current activity and the
                    // activities below it that share its affinity, after the new activity has been
                    // started.
                    if (action.clearTask) {
                        activity.requireActivity().finishAffinity()
                    }
                }
            }
            8 -> {
                // Kind 8 configures the Json builder so that unknown keys fail decoding, lenient
                // parsing accepts non-strict input such as unquoted strings, and the module's
                // serializers module resolves contextual and polymorphic types.
                val module = target as NetworkModule
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = false
                builder.isLenient = true
                builder.serializersModule = module.serializersModule
            }
            9 -> {
                // Kind 9 calls the stored action with its stored argument, and the clicked view is
                // not passed on.
                val withArg = target as ClickWithArgument
                val view = p1 as View
                withArg.action(withArg.argument)
            }
            10 -> {
                // Kind 10 reflects p1 as the favorite state on the icon only, leaving the model
                // untouched.
                val binding = target as FavoriteItemBinding
                val isFavorite = p1 as Boolean
                binding.favoriteIcon.setFavorite(isFavorite, true, false)
            }
            11 -> {
                // Kind 11 hides the list and shows the empty layout and loading view together.
                val binding = target as HiddenStoresBinding
                val view = p1 as View
                binding.listLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.loadingView.visibility = View.VISIBLE
            }
            12 -> {
                // Kind 12 writes the result into a shared Ref so the code that captured the ref
                // can read it after this runs, and a null result is stored as null.
                val objectRef = target as Ref.ObjectRef<Boolean?>
                val isVerified = p1 as Boolean?
                objectRef.element = isVerified
            }
            13 -> {
                // Kind 13 flips favorite on the item in place and reads it back, so false becomes
                // true, the icon shows true and the presenter receives that same item object.
                val clickListener = target as FavoriteClickListener
                val view = p1 as View
                val item = clickListener.item
                item.favorite = !item.favorite
                val binding = clickListener.binding
                val item2 = clickListener.item
                val isFavorite = item2.favorite
                binding.favoriteIcon.setFavorite(isFavorite, true, false)
                clickListener.presenter.onFavoriteChanged(item2)
            }
            14 -> {
                // Kind 14 is a match predicate over list entries.
                val basicItem = target as BasicItem
                val item = p1 as ListItemWrapper
                val currentItem = item.item as BasicItem?
                val currentId = currentItem?.information?.itemId
                val targetId = basicItem.information.itemId
                // True only when the wrapped item is a BasicItem whose itemId is non-null and
                // equal to the target's; a null wrapped item or id gives false.
                return if (currentId != null) currentId == targetId else false
            }
            15 -> {
                // Kind 15 builds a new tooltip on each call from two string resources read through
                // the binding root and anchors it on the info view.
                val sliderView = target as FlashSalesInfoView
                val target2 = p1 as View
                val activity = sliderView.inflater
                val viewBinding = sliderView.binding as FlashSalesHeaderBinding
                val tooltipTitle = viewBinding.root.resources.getString(2132017897)
                val tooltipMessage = viewBinding.root.resources.getString(2132017896)
                val tooltip = InfoTooltip(activity, tooltipTitle, tooltipMessage, 0)
                tooltip.show(viewBinding.info)
            }
            16 -> {
                // Kind 16 forwards a click to onRetry.
                val adapter = target as ActionClickListener
                val view = p1 as View
                adapter.onRetry()
            }
            17 -> {
                // Kind 17 records the invite event with the Discover placement and then opens the
                // invite screen.
                val referralCardView = target as UserReferralCardView
                val target2 = p1 as View
                referralCardView.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsParam.SOURCE,
                    AnalyticsPlacement.DISCOVER
                )
                // The cast fails if the view's context does not resolve to a BaseActivity,
                // including when none is found.
                val activity = ViewUtils.findActivity(referralCardView.context) as BaseActivity
                // The "Discover" extra matches the DISCOVER placement tracked just above.
                val inviteFriendsIntent = Intent(activity, InviteFriendsActivity::class.java).apply {
                    putExtra("openedFrom", "Discover")
                }
                activity.startActivity(
                    inviteFriendsIntent,
                    ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032)
                )
            }
            18 -> {
                // Kind 18 clears launchedFrom on the host fragment before starting the about
                // screen, and requireActivity throws if that fragment is detached.
                val fragment = target as ManufacturerCardHolder
                val view = p1 as View
                val manufacturer = fragment.host as ManufacturerFragment
                manufacturer.launchedFrom = false
                val info = manufacturer.requireActivity()
                val intent = Intent(info, ManufacturerAboutActivity::class.java)
                info.startActivity(intent, ApplicationProvider.defaultOptions(info))
            }
            19 -> {
                // Kind 19 does nothing without a listener; a present listener must be a
                // RedeemHandler.
                val handler = target as OrderRedeemer
                val view = p1 as View
                val listener = handler.redeemListener
                if (listener != null) {
                    (listener as RedeemHandler).redeem()
                }
            }
            20 -> {
                // Kind 20 shows a confirmation dialog that cannot be cancelled, so the user must
                // pick a button; the positive one runs ViewCallback kind 18 on the same sheet.
                val sheet = target as OrderDetailView
                val target2 = p1 as View
                val ctx = sheet.context as Activity
                val builder = AlertDialogBuilder(ctx).apply {
                    setTitle(2132018637)
                    setMessage(2132018634)
                    setNegativeButton(2132018636)
                    positiveAction = ViewCallback(sheet, 18)
                    setPositiveButton(2132018635)
                    isCancelable = false
                }
                builder.show()
            }
            21 -> {
                // Kind 21 returns a fresh PackedOffset carrying the packed value of the lazily
                // held one.
                val delegate = target as LazyStateDelegate
                val throwable = p1 as ScreenDensity
                val snackbar = (delegate.value as PackedOffset).packedValue
                return PackedOffset(snackbar)
            }
            22 -> {
                // Unlike kind 19, kind 22 does no null check, so the listener must be a
                // RedeemHandler.
                val listener = target as RedeemListener
                val view = p1 as View
                (listener as RedeemHandler).redeem()
            }
            23 -> {
                // Kind 23 strokes a rounded rectangle over the whole draw area from the origin,
                // with a 14 dp corner radius converted to pixels by the scope's density; at
                // density 2 the radius is 28 px, and a 300 by 100 area gives a 300 by 100
                // rectangle.
                val animator = target as Stroke
                val arrow = p1 as DrawScope
                val lineWidth = Palette.highlight
                val arrowSize = arrow.run { 14.dp.toPx() }
                val arrowSize2 = CornerRadius(arrowSize, arrowSize)
                val colorEnd = Offset.Zero
                val arrowColor = Size(arrow.size.width - colorEnd.x, arrow.size.height - colorEnd.y)
                arrow.drawRoundRect(
                    lineWidth, colorEnd, arrowColor,
                    arrowSize2, animator, 1.0f, null, DrawScope.DefaultBlendMode
                )
                // Returns the same Unit the shared end of invoke would.
                return Unit
            }
            24 -> {
                // Kind 24 reports the error using the fragment's context, and requireContext
                // throws if the fragment is detached.
                val view = target as EmailPromptFragment
                val exception = p1 as Throwable
                val ctx = view.requireContext()
                ViewUtils.showError(ctx, exception)
            }
            25 -> {
                // Kind 25 turns the explanation loading state off on click.
                val view = target as DonationSuccessFragment
                val target2 = p1 as View
                view.explanationViewModel.setLoading(false)
            }
            26 -> {
                val binding = target as Co2eSavedBinding
                val animation = p1 as Animation
                // The same settle animation as kind 4 is applied to the header icon.
                val icon: View = binding.header.icon
                // This matches the animation in kind 4.
                val scaleAnimation = ScaleAnimation(0.9f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f)
                scaleAnimation.duration = 1_000L
                scaleAnimation.interpolator = ScaleInterpolator()
                scaleAnimation.fillAfter = true
                icon.startAnimation(scaleAnimation)
            }
            27 -> {
                // Kind 27 opens the item's view from the store screen, tagged with the "STORE"
                // origin and "Screen_Store" source, using the activity class chosen by the item's
                // activityClass extension.
                val adapter = target as ZenmeLixAdapter
                val item = p1 as BasicItem
                val externalIntent = item.activityClass()
                val activity = adapter.activity
                val itemId = item.information.itemId
                openItemView(
                    externalIntent, activity, itemId, null, "STORE", null,
                    false, false, false, "Screen_Store", null, null
                )
            }
            28 -> {
                // Kind 28 always stores the adapter, but refreshes only when a store is already
                // set.
                val viewModel = target as BucketRowView
                val result = p1 as MapAdapter
                viewModel.mapAdapter = result
                if (viewModel.store != null) {
                    viewModel.refresh()
                }
            }
            else -> {
                // Any kind not matched above lands here; it works like kind 27 but finds the
                // activity from the view's context, and nothing opens when none is found.
                val bucketView = target as BucketItemView
                val item = p1 as BasicItem
                val activity = ViewUtils.findActivity(bucketView.context)
                activity?.let {
                    val externalIntent = item.activityClass()
                    val itemId = item.information.itemId
                    openItemView(
                        externalIntent, it, itemId, null, "STORE", null,
                        false, false, false, "Screen_Store", null, null
                    )
                }
            }
        }
        // Every branch without its own return ends here and yields Unit.
        return Unit
    }
}
