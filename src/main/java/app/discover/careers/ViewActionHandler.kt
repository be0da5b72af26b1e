/*
 * Dispatches on kind to one of many click, callback and state actions. Each branch casts receiver
 * and arg to the types it expects. Callers build one with a receiver and a kind, then pass it
 * wherever a (Any?) -> Any? listener is accepted. A receiver or arg of the wrong type throws
 * ClassCastException. Any kind not matched from 0 to 16 falls through to the payment popup branch,
 * and every call returns Unit.
 */
package app.discover.careers

import app.di.openLocationPicker
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsPlacement
import analytics.ImpressionEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import bindings.EditPhoneBinding
import favorites.FavoriteItemBinding
import bucketcache.BrowseBucketCache
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import X6.AlertDialogBuilder
import com.app.tgtg.customview.FakePaymentMethodPopup
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.CityGuide
import commonactions.SimpleAction
import contextutils.ContextUtils
import discover.DiscoverRowAdapter
import discoverrows.FavoriteItemView
import discoverrows.ItemCardView
import discoverrows.SeeAllButtonView
import errors.GenericError
import errors.NoConnectionError
import events.Event
import logging.Logger
import navigation.Destination
import navigation.Navigation
import settings.AppSettings
import hiddenstores.DelayedUpdateRunnable
import transitions.ApplicationProvider
import u4.BaseActivity
import viewmodels.LoadingViewModel
import java.net.UnknownHostException

/**
 * Both fields are fixed at construction; for example ViewActionHandler(card, 1) from
 * CareersCardView selects the careers dismissal branch.
 */
class ViewActionHandler(val receiver: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val reporter = receiver as ImpressionReporter
                val impression = arg as ImpressionEvent
                // The reporter's callback is optional; when it is null, the impression is dropped.
                reporter.onImpression?.invoke(impression)
            }
            1 -> {
                val card = receiver as CareersCardView
                arg as View
                // The flag is stored per user, so user id 42 gives the key
                // "42_careersCardDismissed". With no current user the key is
                // "null_careersCardDismissed". apply() writes in the background.
                AppSettings.usersettings
                    .edit()
                    .putBoolean((AppSettings.currentUserId ?: "null") + "_careersCardDismissed", true)
                    .apply()
                card.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, AnalyticsParam.TYPE, "Careers")
                // Runs after saving and tracking; discoverRow is lateinit, so setDiscoverRow must
                // have been called first.
                card.removeSelfFromParent(card.discoverRow)
            }
            2 -> {
                val view = receiver as CityGuidesView
                val guide = arg as CityGuide
                // Hands the tapped guide to the view's callback.
                view.onGuideClicked.invoke(guide)
            }
            3 -> {
                val view = receiver as ManufacturerCardView
                arg as View
                // The unwrapped context must be a BaseActivity, or the cast throws; navigation
                // then goes to MANUFACTURER with source "Discover_Card".
                val activity = ContextUtils.unwrap(view.context) as BaseActivity
                val navigation = Navigation(activity)
                navigation.destination = Destination.MANUFACTURER
                navigation.source = "Discover_Card"
                navigation.navigate()
            }
            4 -> {
                val card = receiver as DonationCardView
                arg as View
                val activity = ContextUtils.unwrap(card.context) as BaseActivity
                val intent = Intent(activity, DonationActivity::class.java)
                // The card's bucket supplies the donation sent to DonationActivity.
                intent.putExtra("donation", card.bucket.donation)
                activity.startActivity(intent, ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032))
            }
            5 -> {
                val view = receiver as LocationCardView
                arg as View
                openLocationPicker(ContextUtils.unwrap(view.context) as BaseActivity)
            }
            6 -> {
                val view = receiver as ErrorStateView
                arg as View
                // onRetry is optional; a null value makes the click do nothing.
                view.onRetry?.run()
            }
            7 -> {
                val card = receiver as StoreReferralCardView
                arg as View
                // The click is tracked before the web view opens with the card's URL and the
                // STORE_REFERRAL flag.
                card.eventTrackingManager.trackAction(AnalyticsEvent.ACTION_C2B_REFERRAL_CARD_CLICKED)
                val activity: Activity = ContextUtils.unwrap(card.context) as BaseActivity
                val url = card.url
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("URL", url)
                intent.putExtra("STORE_REFERRAL", true)
                activity.startActivity(intent, ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032))
            }
            8 -> {
                val card = receiver as BrowseBucketCardView
                arg as View
                val bucket = card.bucket
                val displayType = bucket.displayType
                // The bucket and its display type go into the static BrowseBucketCache before the
                // activity starts, next to the display type and title sent as extras.
                BrowseBucketCache.displayType = displayType
                BrowseBucketCache.bucket = bucket
                val intent = Intent(card.context, BrowseBucketActivity::class.java)
                intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                intent.putExtra("TITLE", bucket.bucketTitle)
                // Only needs a plain Activity, unlike the BaseActivity casts in the other
                // branches.
                val activity = ContextUtils.unwrap(card.context) as Activity
                activity.startActivity(intent, ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032))
            }
            9 -> {
                val card = receiver as InviteFriendsCardView
                arg as View
                // Tracked with source DISCOVER before InviteFriendsActivity starts with openedFrom
                // "Discover".
                card.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_INVITE_FRIENDS, AnalyticsParam.SOURCE, AnalyticsPlacement.DISCOVER)
                val activity: Activity = ContextUtils.unwrap(card.context) as BaseActivity
                val intent = Intent(activity, InviteFriendsActivity::class.java)
                intent.putExtra("openedFrom", "Discover")
                activity.startActivity(intent, ApplicationProvider.makeCustomAnimation(activity, 2130772026, 2130772032))
            }
            10 -> {
                val adapter = receiver as DiscoverRowAdapter
                val discoverRow = arg as DiscoverRow
                // Removes the first row of the same class as the given one
                val index = adapter.rows.indexOfFirst { it.javaClass == discoverRow.javaClass }
                // Matching is by class, not identity: for rows [A, Careers, B] and any Careers
                // row, index 1 is removed and notifyItemRemoved(1) is sent. With no match, nothing
                // is removed.
                if (index != -1) {
                    adapter.rows.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                // Fires with true whether or not a row was removed.
                adapter.rowsChangedCallback?.onChanged(true)
            }
            11 -> {
                val view = receiver as SeeAllButtonView
                arg as View
                view.onSeeAllButtonClicked.invoke()
            }
            12 -> {
                // The receiver must be a FavoriteItemView; the listener is optional, so a null
                // listener ignores the click.
                val card: ItemCardView = receiver as FavoriteItemView
                arg as View
                card.favoriteOnClickListener?.invoke()
            }
            13 -> {
                val binding = receiver as FavoriteItemBinding
                val isFavorite = arg as Boolean
                val favoriteIcon: FavoriteIconView = binding.favoriteIcon
                // Sets the icon to the state passed in as arg.
                favoriteIcon.setFavorite(isFavorite, true, false)
            }
            14 -> {
                val binding = receiver as EditPhoneBinding
                arg as View
                // Resets the phone form to a bare "+" country code and an empty number.
                binding.countryCode.setText("+")
                binding.phoneNumber.setText("")
            }
            15 -> {
                val activity = receiver as HiddenStoresActivity
                val showDialog = arg as Boolean
                // true shows the dialog and runs DelayedUpdateRunnable(activity, 0) when it is
                // dismissed; false refreshes the stores at once.
                if (showDialog) {
                    val builder = AlertDialogBuilder(activity)
                    builder.setTitle(2132018059)
                    builder.setMessage(2132018058)
                    builder.positiveAction = SimpleAction(16)
                    builder.setOnDismissListener(DelayedUpdateRunnable(activity, 0)::run)
                    builder.show()
                } else {
                    activity.refreshStores()
                }
            }
            16 -> {
                val viewModel = receiver as LoadingViewModel
                val e = arg as Throwable?
                if (e != null) {
                    viewModel.isLoading = false
                    viewModel.loading.setValue(false)
                    // Loading is cleared first; an UnknownHostException maps to NoConnectionError,
                    // and any other throwable maps to GenericError. The throwable is logged after
                    // that.
                    viewModel.errorEvent.setValue(
                        if (e is UnknownHostException) Event(NoConnectionError)
                        else Event(GenericError(SimpleAction(21)))
                    )
                    Logger.instance.e(e)
                }
            }
            else -> {
                val fragment: Fragment = receiver as FakePaymentMethodPopup
                arg as View
                // requireParentFragment throws when there is no parent; a parent that is not an
                // ApeListener makes the click do nothing.
                if (fragment.requireParentFragment() is FakePaymentMethodPopup.ApeListener) {
                    (fragment.requireParentFragment() as FakePaymentMethodPopup.ApeListener).onApe()
                }
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
