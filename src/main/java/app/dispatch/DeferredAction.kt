/*
 * Dispatches a no-argument action by integer kind. Each branch casts receiver to the one type it
 * expects, then either performs a side effect and returns Unit or builds and returns a value such
 * as a SavedStateHandle, a tracker, a controller, a ViewModel or an Int. The receiver's runtime
 * type must match the kind, or the cast throws ClassCastException. The three exits to
 * LoginActivity clear the task and finish the caller, and three branches open the app's
 * notification settings with the same extras. Any kind without its own branch is treated as the
 * SettingsActivity log-out.
 */
package app.dispatch

import actions.ContentAction
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import B7.LoginNavigation
import calmetia.analytics.CalmeTiaUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import autorefund.AutoRefundController
import badges.BadgesViewModel
import cards.CardBinder
import cards.CardHolder
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.braze.Braze
import components.ActionRow
import importing.PostPurchaseViewModel
import content.ContentController
import databinding.OrderCollectionBinding
import discover.DiscoverItemEntry
import discover.DiscoverItemViewHolder
import helpers.NavigationHelper
import tracking.ImpactTracker
import itemlist.ItemViewHolder
import navigation.Navigation
import navigation.Destination
import navigation.DiscoverAction
import notifications.NotificationSettingsView
import screens.ProfileViewModel
import screens.SplashViewModel
import app.discover.careers.CareersCardView
import app.discover.careers.CareersViewModel
import app.discover.careers.LinkRowView
import app.discover.careers.ProfileWatcher
import settings.LogOutTask
import storage.SettingsStore
import transitions.ApplicationProvider

/**
* Runs one of several deferred actions against [receiver]; [kind] selects which one.
*/
class DeferredAction(val receiver: Any, val kind: Int) : () -> Any? {
	/**
	 * The result type depends on kind: some branches return Unit or null, others a built object or an
	 * Int, so callers must know which branch they invoked.
	 */
	override fun invoke(): Any? {
		return when (kind) {
			// Presses back through the activity's dispatcher, so registered callbacks run before
			// the default back handling.
			1 -> {
				(receiver as BadgesActivity).onBackPressedDispatcher.onBackPressed()
				Unit
			}

			// Records the badge screen view on the view model's tracker.
			2 -> {
                (receiver as BadgesViewModel).tracker.track(AnalyticsEvent.SCREEN_BADGE)
                Unit
			}

			// Kinds 3 and 4 return the view model's savedStateHandle property as it is.
			3 -> (receiver as SplashViewModel).savedStateHandle

			4 -> (receiver as ProfileViewModel).savedStateHandle

			// Order matters here: the login event is tracked first, then the one-time Braze
			// attribute is set, then the app navigates to the splash with a cleared stack.
			5 -> {
				(receiver as DeepLinkActivity).run {
					val method = Pair(AnalyticsParam.METHOD, "Email")
					val userType = Pair(AnalyticsParam.USER_TYPE, "Store")
					val verificationMethod = Pair(AnalyticsParam.VERIFICATION_METHOD, "None")
					// The event carries three fixed parameters: method Email, user type Store and
					// verification method None.
					viewModel.value.trackEvent(AnalyticsEvent.CORE_LOGGED_IN, mapOf(method, userType, verificationMethod))
					// The preference is written whether the Braze call ran, was skipped or failed,
					// so the Store_User attribute is attempted at most once per settings store.
					if (!SettingsStore.usersettings.getBoolean("hasStoreUserSetInBraze", false)) {
						val brazeTracker = viewModel.value.trackers.braze
						if (!brazeTracker.enabled) {
							Timber.i("Not tracking to Braze")
						} else {
							try {
								// currentUser may be null, and then no attribute is set, though
								// the flag below is still written.
								Braze.getInstance(this).currentUser?.setCustomUserAttribute("Store_User", true)
							} catch (e: Throwable) {
								// A throwing Braze call turns the tracker off, so later calls log
								// "Not tracking to Braze" instead of failing again.
								brazeTracker.enabled = false
								Timber.e(e)
							}
						}
						CalmeTiaUtils.putBooleanPreference(SettingsStore.usersettings, "hasStoreUserSetInBraze", true)
					}
					NavigationHelper.beforeNavigate(this)
					val navigator = Navigation(
						this,
						discoverAction = DiscoverAction.SHOW_SPLASH,
					)
					// clearStack is set before navigate(), so that call sees it.
					navigator.clearStack = true
					navigator.navigate()
				}
				Unit
			}

			// Leaves demographics for login with unauthorized = true, deleted = false and
			// fromLogout = true.
			6 -> {
				(receiver as DemographicsActivity).run {
					val intent = Intent(this, LoginActivity::class.java)
					// NEW_TASK with CLEAR_TASK empties the task, so Back from login cannot return
					// here; finish() then ends this activity as well.
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
					// CLEAR_TOP is added on top of the flags assigned above; assigning flags
					// replaces any earlier ones.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					intent.putExtra("unauthorized", true)
					intent.putExtra("deleted", false)
					intent.putExtra("fromLogout", true)
					startActivity(intent, ApplicationProvider.makeCustomAnimation(this, 
						2130772020,
						2130772021
					))
					finish()
				}
				Unit
			}

			// Sends the demographics thanks screen on to the Discover destination.
			7 -> {
                val nav = Navigation((receiver as DemographicsThanksFragment).requireActivity())
                nav.destination = Destination.DISCOVER
                nav.navigate()
                Unit
			}

			// Returns a new ImpactTracker for the activity on each call.
			8 -> {
				ImpactTracker(receiver as SeltaRiaFavoritesListActivity)
			}

			9 -> {
				(receiver as ItemViewHolder).run {
                    // Without an onItemClick callback, nothing happens.
                    if (adapter.onItemClick != null) {
                        val item = entry
                        // The click reaches the adapter only for a DiscoverItemEntry whose item is
                        // non-null; other entries are ignored.
                        if (item is DiscoverItemEntry && item.item != null) {
                            adapter.onItemClick?.invoke(item.item!!)
                        }
                    }
                }
                Unit
			}

			// Returns a new ContentAction of kind 2 for the controller; the action is not run
			// here.
			10 -> {
				ContentAction(receiver as ContentController, 2)
			}

			// binding must be non-null, or !! throws; the branch only hides the sign-up loader.
			11 -> {
				(receiver as EmailAccessActivity).binding!!.emailSignupLoader.visibility = View.GONE
				Unit
			}

			// Navigates back to EmailAccessActivity, passing isForward = false and removeTask =
			// true in the navigation event.
			12 -> {
				(receiver as EmailCodeAccessActivity).run {
					NavigationHelper.beforeNavigate(this)
					viewModel.run {
						val inputData = LoginNavigation(EmailAccessActivity::class.java, isForward = false, removeTask = true)
						// postValue delivers on the main thread later, and a second post before
						// delivery replaces this one.
						navigationEvent.postValue(inputData)
					}
				}
				Unit
			}

			// Opens this app's notification settings page from the opt-in screen.
			13 -> {
			    val activity = receiver as OptInActivity
				val i = Intent()
				// app_package and app_uid serve older platform versions; EXTRA_APP_PACKAGE serves
				// Android 8 and later, so all three are set.
				i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				i.putExtra("app_package", activity.packageName)
				i.putExtra("app_uid", activity.applicationInfo.uid)
				i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
				activity.startActivity(i)
				Unit
			}

			// Asks the post-purchase permission capture to request, passing true.
			14 -> {
                (receiver as PostPurchaseViewModel).permissionCapture.request(true)
                Unit
			}

			// Binds the card holder through CardBinder with true and null.
			15 -> {
				CardBinder.bind(receiver as CardHolder, true, null)
				Unit
			}

			// Returns an Int in pixels rather than Unit.
			16 -> {
                val dp = Point()
                (receiver as ManufacturerItemDetailsActivity).windowManager.defaultDisplay.getRealSize(dp)
                val height = dp.y
                // The same Point is reused, so the real height is saved first, because getSize
                // overwrites x and y.
                receiver.windowManager.defaultDisplay.getSize(dp)
                // Real display height minus usable height, e.g. 2400 - 2280 = 120 px; returns 0
                // when no system bar is excluded from getSize.
                height - dp.y
			}

			// Runs the row's action, and a null onAction does nothing.
			17 -> {
                (receiver as ActionRow).onAction?.invoke()
                Unit
			}

			// Builds the same notification-settings intent as kind 13 from the view's context,
			// which must be an Activity for the final cast.
			18 -> {
				val v = receiver as NotificationSettingsView
				val i = Intent()
				i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				i.putExtra("app_package", v.context.packageName)
				i.putExtra("app_uid", v.context.applicationInfo.uid)
				i.putExtra(Settings.EXTRA_APP_PACKAGE, v.context.packageName)
                (v.context as Activity).startActivity(i)
                Unit
			}

			// Swaps the first-step animation for the confirmation check mark.
			19 -> {
				val binding = receiver as OrderCollectionBinding
				binding.animationViewStep1.visibility = View.GONE
				val checkMarkView = binding.animationViewStep2
				checkMarkView.visibility = View.VISIBLE
				checkMarkView.setAnimation("order_collection_confirmed.json")
				// Only the last 40% of the animation plays, from progress 0.6 to 1.0.
				checkMarkView.setMinAndMaxProgress(0.6f, 1.0f)
				checkMarkView.playAnimation()
				Unit
			}
            // Completes the email prompt with false.
            20 -> {
				(receiver as EmailPromptFragment).run {
					viewModel.value.complete(false)
				}
				Unit
			}
			// Builds the notification-settings intent from the fragment; requireActivity throws if
			// the fragment is not attached.
			21 -> {
				(receiver as NotificationExplanationFragment).run {
                    val i = Intent()
                    i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    i.putExtra("app_package", requireActivity().packageName)
                    i.putExtra("app_uid", requireActivity().applicationInfo.uid)
                    i.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
					this.startActivity(i)
				}
				Unit
			}
			// Returns a new ImpactTracker built from the fragment's context.
			22 -> {
				ImpactTracker((receiver as PurchaseSuccessFragment).requireContext())
			}

			// Makes the same exit to LoginActivity as kind 6, from the rating screen.
			23 -> {
                (receiver as RatingActivity).run {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("unauthorized", true)
                    intent.putExtra("deleted", false)
                    intent.putExtra("fromLogout", true)
                    this.startActivity(intent, ApplicationProvider.makeCustomAnimation(this, 
                        2130772020,
                        2130772021
                    ))
                    this.finish()
                }
                Unit
			}

			// Sends the rating thanks screen on to the Profile destination.
			24 -> {
				val nav = Navigation((receiver as RatingThanksFragment).requireActivity())
                nav.destination = Destination.PROFILE
				nav.navigate()
				Unit
			}

			// Returns the CareersViewModel scoped to the view tree's ViewModelStoreOwner, and
			// ViewModelProvider hands back the same instance for the same owner. The view must be
			// attached to a tree that has an owner, or !! throws.
			25 -> {
				val cardView = receiver as CareersCardView
				(cardView.findViewTreeViewModelStoreOwner()!!)
					.let {
						ViewModelProvider(it).get(CareersViewModel::class.java)
					}
			}

			// Works like kind 25 but returns the ProfileWatcher for a LinkRowView.
			26 -> {
				val rowView = receiver as LinkRowView
				(rowView.findViewTreeViewModelStoreOwner()!!)
					.let {
						ViewModelProvider(it).get(ProfileWatcher::class.java)
					}
			}

			// Handles a favourite tap on a Discover item holder, and entries that are not a
			// DiscoverItemEntry are ignored.
			27 -> {
                val holder = receiver as DiscoverItemViewHolder
                Timber.d("DiscoverItemAdapter, favorite Click")
                val favoriteListener = holder.adapter.favoriteListener
                val item = holder.entry
                if (item is DiscoverItemEntry) {
                    // A null favoriteListener drops the click without error.
                    favoriteListener?.onFavoriteClick(item.item)
                }
                Unit
			}

			// Returns a new AutoRefundController for the activity.
			28 -> {
				AutoRefundController(receiver as AutoRefundActivity)
			}

			else -> {
				(receiver as SettingsActivity).run {
				    // The log-out event is tracked before LogOutTask is handed off and before the
				    // task is cleared for login.
				    viewModel.eventTrackingManager.track(AnalyticsEvent.ACTION_LOG_OUT)
                    // Launched and not awaited, so the login intent below starts without waiting
                    // for LogOutTask.
                    viewModel.viewModelScope.launch(block = LogOutTask(viewModel))

					val intent = Intent(this, LoginActivity::class.java)
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					// Unlike the session-expiry exits, a user log-out passes unauthorized = false.
					intent.putExtra("unauthorized", false)
					intent.putExtra("deleted", false)
					intent.putExtra("fromLogout", true)
					startActivity(intent, ApplicationProvider.makeCustomAnimation(this, 
						2130772020,
						2130772021
					))
					finish()
				}
				Unit
			}
		}
	}
}
