/*
 * Builds view models for injected screens by looking up the requested class in VIEW_MODELS and
 * turning its position into a ScreenComponent slot. A class found at position i gets a fresh
 * ScreenComponent made from the app module, the scope and a SavedStateHandle taken from the
 * creation extras. The getter getSlot{i} is then called reflectively, and that slot's provider
 * builds the object. A class missing from the list goes to SavedStateViewModelFactory instead. The
 * list order, the slot getters and the index branches of ScreenViewModelProvider must stay
 * aligned, or a class is built by the wrong slot.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.app.tgtg.App

/**
 * The default view-model factory of the injected activities and fragments: a new ScreenComponent
 * around the caller's SavedStateHandle, whose slot for the class builds the view model (slot i
 * holds the class of ActivityComponent's i-th view-model key).
 */
class ScreenViewModelFactory(private val appModule: AppModule, private val scope: ApplicationScope) : ViewModelProvider.Factory {
    /**
     * Covers the final cast of the slot's untyped result to T, which cannot be checked because T
     * is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The lookup compares Class objects exactly, so a subclass of a listed class yields -1 and
        // takes the fallback path. For example, screens.AddressViewModel sits at position 7, so
        // index is 7 and the getter called below is getSlot7.
        val index = VIEW_MODELS.indexOf(modelClass)
        // A view model the graph does not build is made as the platform would make it.
        if (index < 0) return SavedStateViewModelFactory().create(modelClass, extras)
        // A new component is built on every create call, so two view models never share one
        // ScreenComponent or one SavedStateHandle. createSavedStateHandle requires the extras to
        // carry the saved-state registry owner and view-model store owner keys.
        val screen = ScreenComponent(appModule, scope, extras.createSavedStateHandle())
        // getMethod throws NoSuchMethodException if no public getter with this name exists. Adding
        // a class to VIEW_MODELS therefore needs a matching slot getter.
        val slot = ScreenComponent::class.java.getMethod("getSlot$index").invoke(screen) as ScreenViewModelProvider<*>
        // The slot's get() runs a constructor each time, so the view model returned here is a
        // newly built instance.
        return slot.get() as T
    }

    /**
     * of() and VIEW_MODELS sit in the companion so they can be used without a factory instance.
     */
    companion object {
        /** The factory over the graph of the app that [context] belongs to. */
        fun of(context: Context): ScreenViewModelFactory =
            (context.applicationContext as App).let { ScreenViewModelFactory(it.appModule, it.applicationScope) }

        /** Slot i of ScreenComponent (ScreenViewModelProvider index i) builds VIEW_MODELS[i]. */
        val VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            accountsync.AutoRefundViewModel::class.java, app.injection.activities.TopicListFetcher::class.java, chatsearch.ChatSearchAndViews::class.java,
            reminders.LocalReminder::class.java, chatsync.ChatSyncHandler::class.java, app.discover.careers.CareersViewModel::class.java,
            prefs.ContextPrefs::class.java, screens.AddressViewModel::class.java, emissions.Co2eSavedViewModel::class.java,
            session.SessionManager::class.java, feed.FeedViewModel::class.java, app.discover.DiscoverViewModel::class.java,
            navigation.Navigator::class.java, calls.CallHandler::class.java, donation.DonationViewModel::class.java,
            billing.CheckoutViewModel::class.java, photos.PhotoUploader::class.java, screens.SearchViewModel::class.java,
            ratings.FavoritesViewModel::class.java, seltaria.SeltaRiaFavoritesViewModel::class.java, groups.SeltaRiaItemViewModel::class.java,
            profileedit.ManageAccountViewModel::class.java, conversations.SyncManager::class.java, widgets.WidgetUpdater::class.java,
            timeline.TimelineAdapter::class.java, hiddenstores.HiddenStoresViewModel::class.java, messaging.ReminderScheduler::class.java,
            referral.InviteFriendsViewModel::class.java, app.dispatch.ItemViewModel::class.java, screens.SplashViewModel::class.java,
            currentuser.UserHolder::class.java, chat.ChatPresenter::class.java, contacts.ContactSync::class.java,
            messaging.MessageRouter::class.java, usersettings.SettingsViewModel::class.java, safety.ReportForm::class.java,
            conversations.ConversationHandler::class.java, uploads.ContactUsViewModel::class.java, retention.MoneySavedViewModel::class.java,
            migration.ExportTask::class.java, app.discover.careers.ProfileWatcher::class.java, decoding.NotificationExplanationViewModel::class.java,
            chatsettings.NotificationSettingsViewModel::class.java, notifications.NotificationHelper::class.java, tokens.TokenStore::class.java,
            ads.AdLoader::class.java, location.LocationCache::class.java, screens.ProfileViewModel::class.java,
            login.LoginViewModel::class.java, importing.PostPurchaseViewModel::class.java, onboarding.OnboardingStep::class.java,
            deeplinks.DeepLinkViewModel::class.java, accountdetails.AccountDetailsViewModel::class.java, theme.ThemeManager::class.java,
            signin.SignInHandler::class.java, polls.RecommendStoreViewModel::class.java, updates.UpdateChecker::class.java,
            gallery.GalleryAdapter::class.java, mediapicker.SettingsMenuViewModel::class.java, backup.AppLinks::class.java,
            quiz.SpecialRewardsViewModel::class.java, contacts.NewsletterViewModel::class.java, polls.ShareHandler::class.java,
            app.zenmelix.StorePreviewViewModel::class.java, app.zenmelix.ChatThreadStore::class.java, backup.BackupManager::class.java,
            tutorial.TutorialTracker::class.java, app.voucher.ui.VoucherViewModel::class.java, invites.VouchersViewModel::class.java,
            maps.MapViewModel::class.java,
        )
    }
}
