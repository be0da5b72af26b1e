package androidx.activity

import actions.ContentAction
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.graphics.Point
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
import importing.ContactImporter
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
* Runs one of several deferred actions against [c]; [b] selects which one.
*/
class e_2(val c: Any, val b: Int) : Function0<Any?> {
	/**
	 * The result type depends on b: some branches return Unit or null, others a built object or an
	 * Int, so callers must know which branch they invoked.
	 */
	override fun invoke(): Any? {
		return when (b) {
			1 -> {
				(c as BadgesActivity).onBackPressedDispatcher.onBackPressed()
				Unit
			}

			2 -> {
                val tracker = (c as BadgesViewModel).tracker;
                val event = AnalyticsEvent.SCREEN_BADGE;
                tracker.track(event);
                Unit
			}

			3 -> (c as SplashViewModel).savedStateHandle

			4 -> (c as ProfileViewModel).savedStateHandle

			5 -> {
				(c as DeepLinkActivity).run {
					val userCredentialManager = viewModel.value;
					val event = AnalyticsEvent.CORE_LOGGED_IN;
					val method = Pair(AnalyticsParam.METHOD, "Email")
					val userType = Pair(AnalyticsParam.USER_TYPE, "Store");
					val isVerified = Pair(AnalyticsParam.VERIFICATION_METHOD, "None");
					userCredentialManager.trackEvent(event, mapOf(method, userType, isVerified));
					// The preference is written whether the Braze call ran, was skipped or failed,
					// so the Store_User attribute is attempted at most once per settings store.
					if (!SettingsStore.usersettings.getBoolean("hasStoreUserSetInBraze", false)) {
						val brazeTracker = viewModel.value.trackers.braze
						if (!brazeTracker.enabled) {
							Timber.i("Not tracking to Braze")
						} else {
							try {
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
					navigator.clearStack = true
					navigator.navigate()
				}
				Unit
			}

			6 -> {
				(c as DemographicsActivity).run {
					val intent = Intent(this, LoginActivity::class.java)
					// NEW_TASK with CLEAR_TASK empties the task, so Back from login cannot return
					// here; finish() then ends this activity as well.
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

			7 -> {
                val activity = (c as DemographicsThanksFragment).requireActivity();
                val nav = Navigation(activity)
                nav.destination = Destination.DISCOVER
                nav.navigate();
                Unit
			}

			8 -> {
				ImpactTracker((c as SeltaRiaFavoritesListActivity))
			}

			9 -> {
				(c as ItemViewHolder).run {
                    val adapter = this.adapter;
                    if (adapter.onItemClick != null) {
                        val item = entry;
                        // The click reaches the adapter only for a DiscoverItemEntry whose item is
                        // non-null; other entries are ignored.
                        if (item is DiscoverItemEntry && item.item != null) {
                            adapter.onItemClick?.invoke(item.item!!)
                        }
                    }
                }
                Unit
			}

			10 -> {
				ContentAction(c as ContentController, 2)
			}

			11 -> {
				(c as EmailAccessActivity).binding!!.emailSignupLoader.setVisibility(8)
				Unit
			}

			12 -> {
				(c as EmailCodeAccessActivity).run {
					NavigationHelper.beforeNavigate(this);
					val destination = "email";
					viewModel.run {
						if (destination == "email") {
							val inputData = LoginNavigation(EmailAccessActivity::class.java, isForward = false, removeTask = true)
							navigationEvent.postValue(inputData);
						} else if (destination == "landing") {
						}
					}
				}
				Unit
			}

			13 -> {
			    val activity = (c as OptInActivity);
				val i = Intent()
				// app_package and app_uid serve older platform versions; EXTRA_APP_PACKAGE serves
				// Android 8 and later, so all three are set.
				i.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
				i.putExtra("app_package", activity.packageName);
				i.putExtra("app_uid", activity.applicationInfo.uid);
				i.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName);
				activity.startActivity(i);
				Unit
			}

			14 -> {
                val permissionCapture = (c as ContactImporter).permissionCapture;
                permissionCapture.request(true);
                Unit
			}

			15 -> {
				CardBinder.bind((c as CardHolder), true, null)
				Unit
			}

			16 -> {
                val dp = Point();
                (c as ManufacturerItemDetailsActivity).windowManager.defaultDisplay.getRealSize(dp)
                val height = dp.y;
                (c as ManufacturerItemDetailsActivity).windowManager.defaultDisplay.getSize(dp)
                // Real display height minus usable height, e.g. 2400 - 2280 = 120 px; returns 0
                // when no system bar is excluded from getSize.
                val statusBarHeight = height - dp.y;
                statusBarHeight
			}

			17 -> {
                val row = c as ActionRow;
                row.onAction?.invoke()
                Unit
			}

			18 -> {
				val v = (c as NotificationSettingsView);
				val i = Intent()
				i.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
				i.putExtra("app_package", v.context.packageName);
				i.putExtra("app_uid", v.context.applicationInfo.uid);
				i.putExtra("android.provider.extra.APP_PACKAGE", v.context.packageName);
                (v.getContext() as Activity).startActivity(i);
                Unit
			}

			19 -> {
				val birthdayConfirmationAnimationView = (c as OrderCollectionBinding);
				birthdayConfirmationAnimationView.animationViewStep1.visibility = View.GONE
				val checkMarkView = birthdayConfirmationAnimationView.animationViewStep2;
				checkMarkView.visibility = View.VISIBLE
				checkMarkView.setAnimation("order_collection_confirmed.json")
				checkMarkView.setMinAndMaxProgress(0.6f, 1.0f);
				checkMarkView.playAnimation();
				Unit
			}
            20 -> {
				(c as EmailPromptFragment).run {
					viewModel.value.complete(false);
				}
				Unit
			}
			21 -> {
				(c as NotificationExplanationFragment).run {
                    val i = Intent()
                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    i.putExtra("app_package", requireActivity().packageName);
                    i.putExtra("app_uid", requireActivity().applicationInfo.uid);
                    i.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName);
					this.startActivity(i);
				}
				Unit
			}
			22 -> {
				ImpactTracker(((c as PurchaseSuccessFragment).requireContext()))
			}

			23 -> {
                (c as RatingActivity).run {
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

			24 -> {
				val nav = Navigation((c as RatingThanksFragment).requireActivity())
                nav.destination = Destination.PROFILE
				nav.navigate()
				Unit
			}

			25 -> {
				val viewGroup2 = (c as CareersCardView);
				(viewGroup2.findViewTreeViewModelStoreOwner()!!)
					.let {
						ViewModelProvider(it).get(CareersViewModel::class.java)
					}
			}

			26 -> {
				val viewGroup2 = (c as LinkRowView);
				(viewGroup2.findViewTreeViewModelStoreOwner()!!)
					.let {
						ViewModelProvider(it).get(ProfileWatcher::class.java)
					}
			}

			27 -> {
                val rcv = c as DiscoverItemViewHolder;
                Timber.d("DiscoverItemAdapter, favorite Click");
                val adapter = rcv.adapter.favoriteListener;
                val item = rcv.entry;
                if (item is DiscoverItemEntry) {
                    // A null favoriteListener drops the click without error.
                    adapter?.onFavoriteClick(item.item);
                }
                Unit
			}

			28 -> {
				AutoRefundController((c as AutoRefundActivity))
			}

			else -> {
				(c as SettingsActivity).run {
				    // The log-out event is tracked before LogOutTask is handed off and before the
				    // task is cleared for login.
				    val tracker = viewModel.eventTrackingManager;
                    val event = AnalyticsEvent.ACTION_LOG_OUT;
                    tracker.track(event);
                    val viewModel2 = viewModel;
                    val viewModelScope = viewModel2.viewModelScope;
                    viewModelScope.launch(block = LogOutTask(viewModel2));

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
