/*
 * Builds one object per fixed index by calling a constructor with arguments gathered from
 * AppModule providers, static AppModule and ScreenComponent factories, and the screen component's
 * owner. The index is set at construction, and every get() call runs that branch again from the
 * start, including its provider lookups and any inline constructions. Some branches read
 * dependencies through screenModule.appModule instead of appModule. Several branches run
 * requireProvided on a value before passing it on. Any index outside 0 to 69 falls to the else
 * branch, which throws an AssertionError carrying the index.
 */
package app.di

import appcontext.ApplicationProvider
import config.ResourceLoader
import data.MessageSource
import javax.inject.Provider
import prefs.PrefsStore
import provision.ProvisionChecks
import storage.LibFile
import timelinedata.TimelineCache

import java.util.UUID

/**
 * The unchecked cast at the end of get() is what this suppression covers. Nothing here checks that
 * T matches the class built for an index, so a wrong pairing fails later, at the caller's use
 * site.
 */
@Suppress("UNCHECKED_CAST")
class ScreenViewModelProvider<T : Any>(
    val appModule: AppModule,
    val screenModule: ScreenComponent,
    val index: Int,
) : Provider<T> {

    /**
     * Each call runs a constructor, so every get() returns a new object of the selected class. The
     * dependencies are fetched from their own providers on every call, and whether those are
     * shared depends on how each provider is scoped.
     */
    override fun get(): T {
        // Typed as Any so that each branch can return an unrelated class. The index values are the
        // keys callers pass in, so renumbering or reordering branches changes which object an
        // existing caller receives.
        val result: Any = when (index) {
            // Arguments are positional, so their order here must follow the constructor's
            // parameter order. The session DAO comes from a static factory on AppModule rather
            // than from a provider.
            0 -> accountsync.AutoRefundViewModel(
                screenModule.owner,
                appModule.eventTrackingManagerProvider.get(),
                appModule.preferenceStoreProvider.get(),
                appModule.deviceInfoProvider.get(),
                AppModule.provideSessionDao(appModule),
            )
            // The fully qualified class name keeps this reference unambiguous without an import.
            1 -> app.injection.activities.TopicListFetcher(
                screenModule.owner,
                appModule.accountManagerProvider.get(),
                appModule.storageServiceProvider.get(),
                appModule.apiServiceProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.imageLoaderProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Takes only the message repository. Nothing from the screen component is passed, so
            // the screen owner never reaches this object.
            2 -> chatsearch.ChatSearchAndViews(
                appModule.messageRepositoryProvider.get(),
            )
            // The four app-level arguments are passed in this order, with the profile API second.
            // No screen owner or screen context is passed.
            3 -> reminders.LocalReminder(
                appModule.apiServiceProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.imageLoaderProvider.get(),
            )
            // Eight arguments, seven from providers. The scheduler in sixth place comes from the
            // static AppModule.provideAppScheduler, which is called afresh on each get().
            4 -> chatsync.ChatSyncHandler(
                appModule.apiServiceProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.storageServiceProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.storageCacheProvider.get(),
                AppModule.provideAppScheduler(appModule),
                appModule.contactRepositoryProvider.get(),
                appModule.imageLoaderProvider.get(),
            )
            // Takes only the user repository provider's result.
            5 -> app.discover.careers.CareersViewModel(
                appModule.userRepositoryProvider.get(),
            )
            // A new PrefsStore is built for each ContextPrefs. The context passes through
            // requireProvided before PrefsStore receives it.
            6 -> prefs.ContextPrefs(
                screenModule.owner,
                PrefsStore(screenModule.appModule.contextHolder.context.also { ProvisionChecks.requireProvided(it) }),
            )
            // The user repository is requested twice, once for each parameter. Whether both
            // arguments are the same object depends on that provider's scope.
            7 -> screens.AddressViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                ScreenComponent.provideScreenContext(screenModule),
                appModule.userRepositoryProvider.get(),
            )
            // User repository first, then event tracking. Indices 10, 38 and 52 pass the same pair
            // in the same order.
            8 -> emissions.Co2eSavedViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The application object is obtained from the context holder and passed through
            // requireProvided before it reaches SessionManager.
            9 -> session.SessionManager(
                ApplicationProvider.provideApplication(appModule.contextHolder.context).also { ProvisionChecks.requireProvided(it) },
                screenModule.owner,
                appModule.deviceInfoProvider.get(),
                AppModule.provideSessionDao(appModule),
                appModule.eventTrackingManagerProvider.get(),
                appModule.preferenceStoreProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.messageRepositoryProvider.get(),
            )
            // Same two arguments in the same order as index 8.
            10 -> feed.FeedViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Six app-level arguments, with the storage cache fifth and the image loader last. The
            // screen owner is not passed.
            11 -> app.discover.DiscoverViewModel(
                appModule.apiServiceProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.storageCacheProvider.get(),
                appModule.imageLoaderProvider.get(),
            )
            // The owner is the second argument here, between the API service and event tracking,
            // not first as in most branches.
            12 -> navigation.Navigator(
                appModule.apiServiceProvider.get(),
                screenModule.owner,
                appModule.eventTrackingManagerProvider.get(),
            )
            // The owner is third. The config reader, last here, is also passed at indices 20, 28
            // and 36.
            13 -> calls.CallHandler(
                appModule.apiServiceProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                screenModule.owner,
                appModule.profileApiProvider.get(),
                appModule.configReaderProvider.get(),
            )
            // The screen context comes from the static ScreenComponent.provideScreenContext
            // applied to this screen component, and it goes last.
            14 -> donation.DonationViewModel(
                appModule.securePreferencesProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                ScreenComponent.provideScreenContext(screenModule),
            )
            // CheckoutViewModel receives the screen owner first, followed by four app-level
            // dependencies.
            15 -> billing.CheckoutViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.messageRepositoryProvider.get(),
                appModule.apiServiceProvider.get(),
            )
            // Event tracking comes before the secure preferences, the reverse of the order used at
            // index 205.
            16 -> photos.PhotoUploader(
                appModule.eventTrackingManagerProvider.get(),
                appModule.securePreferencesProvider.get(),
            )
            // Order: owner, user repository, event tracking, screen context, then the scheduler
            // from the static AppModule factory.
            17 -> screens.SearchViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                ScreenComponent.provideScreenContext(screenModule),
                AppModule.provideAppScheduler(appModule),
            )
            // Storage cache first, then event tracking.
            18 -> ratings.FavoritesViewModel(
                appModule.storageCacheProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Takes only the API service.
            19 -> seltaria.SeltaRiaFavoritesViewModel(
                appModule.apiServiceProvider.get(),
            )
            // Like index 13, but the storage service is inserted fourth, after the owner. The
            // profile API and config reader keep their relative order.
            20 -> groups.SeltaRiaItemViewModel(
                appModule.apiServiceProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                screenModule.owner,
                appModule.storageServiceProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.configReaderProvider.get(),
            )
            // Six app-level arguments, with the contact repository second. Index 4 also takes the
            // contact repository.
            21 -> profileedit.ManageAccountViewModel(
                appModule.apiServiceProvider.get(),
                appModule.contactRepositoryProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.imageLoaderProvider.get(),
            )
            // The scheduler from the static factory comes last, after the secure preferences.
            22 -> conversations.SyncManager(
                appModule.apiServiceProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.securePreferencesProvider.get(),
                AppModule.provideAppScheduler(appModule),
            )
            // User repository, event tracking and image loader, in that order.
            23 -> widgets.WidgetUpdater(
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.imageLoaderProvider.get(),
            )
            // The TimelineCache is built inline for each adapter rather than taken from a
            // provider. It reads its repository and scheduler through screenModule.appModule.
            24 -> timeline.TimelineAdapter(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                TimelineCache(
                    screenModule.appModule.userRepositoryProvider.get(),
                    AppModule.provideAppScheduler(screenModule.appModule),
                ),
            )
            // Takes only the API service, as index 19 does.
            25 -> hiddenstores.HiddenStoresViewModel(
                appModule.apiServiceProvider.get(),
            )
            // The only branch that uses the notification store provider. Its result is the first
            // argument.
            26 -> messaging.ReminderScheduler(
                appModule.notificationStoreProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Owner first, then user repository and event tracking.
            27 -> referral.InviteFriendsViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // This branch takes eleven positional dependencies, including its own new PrefsStore.
            // Adding or moving a parameter in the constructor means matching the order here.
            28 -> app.dispatch.ItemViewModel(
                appModule.apiServiceProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                screenModule.owner,
                appModule.storageServiceProvider.get(),
                appModule.imageLoaderProvider.get(),
                PrefsStore(screenModule.appModule.contextHolder.context.also { ProvisionChecks.requireProvided(it) }),
                AppModule.provideAppScheduler(appModule),
                ScreenComponent.provideScreenContext(screenModule),
                appModule.profileApiProvider.get(),
                appModule.configReaderProvider.get(),
            )
            // Built with a new ResourceLoader on every call, alongside an application object that
            // has passed requireProvided.
            29 -> screens.SplashViewModel(
                ApplicationProvider.provideApplication(appModule.contextHolder.context).also { ProvisionChecks.requireProvided(it) },
                screenModule.owner,
                ScreenComponent.provideScreenContext(screenModule),
                ResourceLoader(),
                appModule.eventTrackingManagerProvider.get(),
                AppModule.provideAppScheduler(appModule),
            )
            // UserHolder has a no-argument constructor, so its repository is set after
            // construction instead of being passed in.
            30 -> {
                // Fetched before the holder exists so that the assignment below can use it.
                val userRepository = appModule.userRepositoryProvider.get()
                // Resolved but not handed to the holder
                appModule.eventTrackingManagerProvider.get()
                // The repository property is assigned inside also, so the holder is returned with
                // it already set.
                currentuser.UserHolder().also { instance ->
                    instance.userRepository = userRepository
                }
            }
            // MessageSource is constructed here around the secure preferences on every call
            // instead of being fetched from a provider.
            31 -> chat.ChatPresenter(
                MessageSource(screenModule.appModule.securePreferencesProvider.get()),
                appModule.userRepositoryProvider.get(),
                appModule.storageServiceProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The network client comes from a static AppModule factory rather than a provider.
            32 -> contacts.ContactSync(
                appModule.storageServiceProvider.get(),
                appModule.configRepositoryProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.messageRepositoryProvider.get(),
                appModule.snapshotStoreProvider.get(),
                AppModule.provideNetworkClient(appModule),
                appModule.eventTrackingManagerProvider.get(),
                appModule.consentStoreProvider.get(),
                AppModule.provideAppScheduler(appModule),
            )
            // MessageRouter takes twelve positional dependencies, including a notification manager
            // created by a static AppModule factory.
            33 -> messaging.MessageRouter(
                appModule.messageRepositoryProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.database.get(),
                appModule.storageServiceProvider.get(),
                appModule.deviceInfoProvider.get(),
                AppModule.provideNotificationManager(appModule),
                AppModule.provideAppScheduler(appModule),
                appModule.eventTrackingManagerProvider.get(),
                appModule.storageCacheProvider.get(),
                appModule.imageLoaderProvider.get(),
                appModule.notificationSettingsProvider.get(),
                appModule.localeProviderProvider.get(),
            )
            // Eight arguments with the owner first. The permission checker goes last and is also
            // passed at indices 60 and 65.
            34 -> usersettings.SettingsViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.configRepositoryProvider.get(),
                appModule.imageLoaderProvider.get(),
                appModule.apiServiceProvider.get(),
                appModule.notificationSettingsProvider.get(),
                appModule.permissionCheckerProvider.get(),
            )
            // ReportForm takes no arguments, so the two provider lookups below only run their
            // get() calls.
            35 -> {
                // Resolved but not handed to the form
                appModule.eventTrackingManagerProvider.get()
                // If either lookup throws, the exception leaves get() before any form is
                // constructed.
                appModule.userRepositoryProvider.get()
                // A new form each call, with nothing assigned after construction, unlike index 30.
                safety.ReportForm()
            }
            // The first six arguments match index 20, and the screen context is appended as the
            // seventh.
            36 -> conversations.ConversationHandler(
                appModule.apiServiceProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                screenModule.owner,
                appModule.storageServiceProvider.get(),
                appModule.profileApiProvider.get(),
                appModule.configReaderProvider.get(),
                ScreenComponent.provideScreenContext(screenModule),
            )
            // The session DAO comes from the static AppModule factory in fourth place, and the
            // secure preferences go last.
            37 -> uploads.ContactUsViewModel(
                screenModule.owner,
                appModule.deviceInfoProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                AppModule.provideSessionDao(appModule),
                appModule.securePreferencesProvider.get(),
            )
            // Same user repository and event tracking pair as indices 8 and 10.
            38 -> retention.MoneySavedViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Takes only the user repository.
            39 -> migration.ExportTask(
                appModule.userRepositoryProvider.get(),
            )
            // Takes only the user repository, like indices 5, 39 and 41.
            40 -> app.discover.careers.ProfileWatcher(
                appModule.userRepositoryProvider.get(),
            )
            // Takes only the user repository.
            41 -> decoding.NotificationExplanationViewModel(
                appModule.userRepositoryProvider.get(),
            )
            // Owner, user repository, event tracking. Indices 27, 53 and 67 use the same shape.
            42 -> chatsettings.NotificationSettingsViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The notification manager from the static AppModule factory is the last argument.
            // Index 33 is the only other branch that asks for one.
            43 -> notifications.NotificationHelper(
                appModule.storageServiceProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                AppModule.provideNotificationManager(appModule),
            )
            // Device info first, then user repository and event tracking.
            44 -> tokens.TokenStore(
                appModule.deviceInfoProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // A new PrefsStore is the last argument. As at indices 6 and 28, its context passes
            // requireProvided on every call.
            45 -> ads.AdLoader(
                screenModule.owner,
                appModule.deviceInfoProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                PrefsStore(screenModule.appModule.contextHolder.context.also { ProvisionChecks.requireProvided(it) }),
            )
            // The location DAO is created by a static AppModule factory and is not cached here.
            46 -> location.LocationCache(
                appModule.securePreferencesProvider.get(),
                AppModule.provideLocationDao(appModule),
            )
            // The first six arguments match index 29, including a new ResourceLoader, and device
            // info is appended as the seventh.
            47 -> screens.ProfileViewModel(
                ApplicationProvider.provideApplication(appModule.contextHolder.context).also { ProvisionChecks.requireProvided(it) },
                screenModule.owner,
                ScreenComponent.provideScreenContext(screenModule),
                ResourceLoader(),
                appModule.eventTrackingManagerProvider.get(),
                AppModule.provideAppScheduler(appModule),
                appModule.deviceInfoProvider.get(),
            )
            // This is a block rather than a single constructor call only so that the event
            // tracking manager can be resolved first.
            48 -> {
                // Resolved ahead of the user repository, so the event tracking provider runs first
                // even though its result is the second constructor argument.
                val eventTrackingManager = appModule.eventTrackingManagerProvider.get()
                // The user repository provider runs here, after the event tracking provider, yet
                // its result is the first constructor argument.
                login.LoginViewModel(
                    appModule.userRepositoryProvider.get(),
                    eventTrackingManager,
                )
            }
            // Order: owner, event tracking, device info, user repository.
            49 -> importing.PostPurchaseViewModel(
                screenModule.owner,
                appModule.eventTrackingManagerProvider.get(),
                appModule.deviceInfoProvider.get(),
                appModule.userRepositoryProvider.get(),
            )
            // Order: owner, user repository, image loader, API service.
            50 -> onboarding.OnboardingStep(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.imageLoaderProvider.get(),
                appModule.apiServiceProvider.get(),
            )
            // The JSON helper comes last. Indices 57 and 58 also pass it.
            51 -> deeplinks.DeepLinkViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.notificationSettingsProvider.get(),
                appModule.deviceInfoProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.jsonHelperProvider.get(),
            )
            // User repository then event tracking.
            52 -> accountdetails.AccountDetailsViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Same owner, user repository and event tracking shape as index 42.
            53 -> theme.ThemeManager(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The scheduler from the static factory sits third, between device info and event
            // tracking.
            54 -> signin.SignInHandler(
                screenModule.owner,
                appModule.deviceInfoProvider.get(),
                AppModule.provideAppScheduler(appModule),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Event tracking comes first here. The preference store, last, is also passed at index
            // 0.
            55 -> polls.RecommendStoreViewModel(
                appModule.eventTrackingManagerProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.preferenceStoreProvider.get(),
            )
            // Device info then event tracking, with no screen owner.
            56 -> updates.UpdateChecker(
                appModule.deviceInfoProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // Message repository then the JSON helper.
            57 -> gallery.GalleryAdapter(
                appModule.messageRepositoryProvider.get(),
                appModule.jsonHelperProvider.get(),
            )
            // Six app-level arguments, ending with the JSON helper and the API service.
            58 -> mediapicker.SettingsMenuViewModel(
                appModule.userRepositoryProvider.get(),
                appModule.configRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.imageLoaderProvider.get(),
                appModule.jsonHelperProvider.get(),
                appModule.apiServiceProvider.get(),
            )
            // The owner is second, between device info and event tracking.
            59 -> backup.AppLinks(
                appModule.deviceInfoProvider.get(),
                screenModule.owner,
                appModule.eventTrackingManagerProvider.get(),
            )
            // Permission checker first, then event tracking.
            60 -> quiz.SpecialRewardsViewModel(
                appModule.permissionCheckerProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The only branch that uses the settings store provider. Of its eight arguments, the
            // owner is sixth and the screen context last.
            61 -> contacts.NewsletterViewModel(
                appModule.settingsStoreProvider.get(),
                appModule.snapshotStoreProvider.get(),
                appModule.configRepositoryProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                screenModule.owner,
                AppModule.provideAppScheduler(appModule),
                ScreenComponent.provideScreenContext(screenModule),
            )
            // The media store is third, after event tracking and the user repository.
            62 -> polls.ShareHandler(
                appModule.eventTrackingManagerProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.mediaStoreProvider.get(),
            )
            // Media store, event tracking, storage service, then the owner. Index 64 uses the same
            // argument list in the same order.
            63 -> app.zenmelix.StorePreviewViewModel(
                appModule.mediaStoreProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.storageServiceProvider.get(),
                screenModule.owner,
            )
            // Same four arguments and order as index 63.
            64 -> app.zenmelix.ChatThreadStore(
                appModule.mediaStoreProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                appModule.storageServiceProvider.get(),
                screenModule.owner,
            )
            // Eleven arguments. The database is fourth, and the backup and session DAOs both come
            // from static AppModule factories.
            65 -> backup.BackupManager(
                screenModule.owner,
                appModule.deviceInfoProvider.get(),
                appModule.userRepositoryProvider.get(),
                appModule.database.get(),
                appModule.permissionCheckerProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
                AppModule.provideAppScheduler(appModule),
                appModule.experimentConfigProvider.get(),
                AppModule.provideBackupDao(appModule),
                AppModule.provideSessionDao(appModule),
                appModule.localeProviderProvider.get(),
            )
            // The dependencies are pulled into locals before the consent id is read, so their
            // providers run before LibFile.appsettings is touched.
            66 -> {
                // Read first so that the owner is taken before any provider in this branch runs.
                val owner = screenModule.owner
                // The user repository provider runs before event tracking here, unlike index 48.
                val userRepository = appModule.userRepositoryProvider.get()
                // Resolved second, before the consent store.
                val eventTrackingManager = appModule.eventTrackingManagerProvider.get()
                // The consent store provider is also used at index 32. Here it runs before the
                // library file provider.
                val consentStore = appModule.consentStoreProvider.get()
                // The returned value is not used. The call stays ahead of the read from
                // LibFile.appsettings.
                appModule.libFileProvider.get()
                // Reuses the stored consent screen id, or creates and stores a new one
                val uuid = LibFile.appsettings.getString("consentScreenUUID", null)
                    ?: UUID.randomUUID().toString().also {
                        // Stored under the same key that was just read, so later calls reuse this
                        // id instead of generating a new one.
                        LibFile.appsettings.edit().putString("consentScreenUUID", it).apply()
                    }
                // After the elvis fallback, uuid is either the stored string or a freshly
                // generated one.
                ProvisionChecks.requireProvided(uuid)
                // The tracker receives the consent screen id as a plain string, together with the
                // ids string from its own provider.
                tutorial.TutorialTracker(
                    owner,
                    userRepository,
                    eventTrackingManager,
                    consentStore,
                    uuid,
                    appModule.androidIdProvider.get(),
                )
            }
            // Same owner, user repository and event tracking shape as indices 42 and 53.
            67 -> app.voucher.ui.VoucherViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
                appModule.eventTrackingManagerProvider.get(),
            )
            // The only branch that uses the file store provider. It follows the owner.
            68 -> invites.VouchersViewModel(
                screenModule.owner,
                appModule.fileStoreProvider.get(),
            )
            // The last valid index. Passing 70 or any negative index reaches the else branch
            // instead.
            69 -> maps.MapViewModel(
                screenModule.owner,
                appModule.userRepositoryProvider.get(),
            )
            else -> throw AssertionError(index)
        }
        // Because of erasure, this cast is not checked against T at run time. A mismatch surfaces
        // as a ClassCastException wherever the caller first uses the result as T.
        return result as T
    }
}
