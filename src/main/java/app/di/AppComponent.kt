/*
 * Builds the app's object graph by hand once an Application is given to the Builder. Construction
 * first creates one instance of each module, then initializes the provider fields top to bottom,
 * so every provider is declared after the providers it is handed. Factories take modules and
 * providers and call the module method when asked. DoubleCheck providers are the app-wide ones;
 * viewModelProviders builds a new screen view model on each get from them, and
 * viewModelFactoryProvider exposes that map. inject then pulls a fixed set of app-wide objects,
 * creating their chains, and sets them on the FaceYoga application.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.di2.*
import app.inject.FaceYogaInjector
import app.injection.ActivityInjectorComponent
import di.provider.DoubleCheck
import di.provider.InstanceFactory
import hu.prinezo.faceyoga.app.FaceYoga
import javax.inject.Provider

/**
 * The application graph, wired by hand: one provider per module binding, each built from the
 * binding's factory in app/di2, in dependency order. Bindings that must be one instance for the
 * app (the modules' @Singleton ones and those holding state several users share) are wrapped in
 * DoubleCheck.
 */
class AppComponent private constructor(application: Application) {

    /**
     * Collects the Application before the component can exist; calling application again replaces
     * the earlier value.
     */
    class Builder {
        private var application: Application? = null

        fun application(app: Application): Builder = apply { application = app }

        /**
         * Throws IllegalStateException with the given message if application was never called;
         * every field below is initialized inside this constructor call.
         */
        fun build(): AppComponent = AppComponent(checkNotNull(application) { "application not set" })
    }

    companion object {
        /**
         * JvmStatic lets Java code call AppComponent.builder() directly rather than through the
         * Companion object.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Each module is a plain instance owned by this component and passed to the factories that
     * call its methods; a second AppComponent would get its own modules and its own app-wide
     * instances.
     */
    private val appModule = AppModule()
    private val appPreferenceModule = AppPreferenceModule()
    private val appProgressModule = AppProgressModule()
    private val contentModule = ContentModule()
    private val coreModule = CoreModule()
    private val dailyTipModule = DailyTipModule()
    private val dataSyncModule = DataSyncModule()
    private val deepLinkModule = DeepLinkModule()
    private val exerciseModule = ExerciseModule()
    private val fileModule = FileModule()
    private val keyStoreModule = KeyStoreModule()
    private val loginModule = LoginModule()
    private val networkModule = NetworkModule()
    private val newsModule = NewsModule()
    private val notificationModule = NotificationModule()
    private val onboardingModule = OnboardingModule()
    private val premiumModule = PremiumModule()
    private val progressModule = ProgressModule()
    private val remoteConfigModule = RemoteConfigModule()
    private val renmeNexModule = RenmeNexModule()
    private val userModule = UserModule()
    /**
     * The Application given to build, as a Provider, so that factories taking
     * Provider<Application> can be handed it.
     */
    private val applicationProvider: Provider<Application> = InstanceFactory.of(application)
    /**
     * Declared early because the content loader, header interceptor, network handler, rating
     * manager and push token uploader all take it.
     */
    val deviceInfoProvider: Provider<app.core.DeviceInfo> = DoubleCheck.of(DeviceInfoProviderFactory.create(appModule, applicationProvider))
    val contentLoaderProvider: Provider<app.content2.ContentLoader> = DoubleCheck.of(ContentLoaderProviderFactory.create(appModule, applicationProvider, deviceInfoProvider))
    val profileRepositoryProvider: Provider<app.profile2.ProfileRepository> = DoubleCheck.of(ProfileRepositoryProviderFactory.create(userModule, contentLoaderProvider))
    /**
     * typed only casts, and because of erasure the cast itself cannot fail: a factory whose
     * product is not the declared type shows up as a ClassCastException where a get result is
     * used. Migrations are unwrapped and feed only the database provider.
     */
    val migrationsProvider: Provider<database.Migrations> = typed(ApiClientFactory.create(coreModule))
    /**
     * The one database instance; every DAO and repository below that takes
     * appRoomDatabaseProvider, WorkoutTablesDao included, works over it.
     */
    val appRoomDatabaseProvider: Provider<hu.prinezo.faceyoga.services.database.room.AppRoomDatabase> = DoubleCheck.of(typed(RoomDatabaseFactory.create(coreModule, applicationProvider, migrationsProvider)))
    /**
     * KeyStore and KeyPairGenerator stay unwrapped and go only to the KeyStoreCipher factory,
     * whose result is single.
     */
    val keyStoreProvider: Provider<java.security.KeyStore> = KeyStoreProviderFactory.create(keyStoreModule)
    val keyPairGeneratorProvider: Provider<java.security.KeyPairGenerator> = KeyPairGeneratorProviderFactory.create(keyStoreModule)
    val keyStoreCipherProvider: Provider<app.security.KeyStoreCipher> = DoubleCheck.of(KeyStoreGeneratorProviderFactory.create(keyStoreModule, applicationProvider, keyStoreProvider, keyPairGeneratorProvider))
    /**
     * EncryptedPrefs is unwrapped, built over the single KeyStoreCipher; the user, token, ad, tip,
     * onboarding, notification and rating objects below all read from it.
     */
    val encryptedPrefsProvider: Provider<app.prefs.EncryptedPrefs> = typed(AccountFactory.create(coreModule, applicationProvider, keyStoreCipherProvider))
    /**
     * Every Debouncer is built over this single scope.
     */
    val coroutineScopeProvider: Provider<kotlinx.coroutines.CoroutineScope> = DoubleCheck.of(typed(SchedulerFactory.create(appModule)))
    // One Debouncer per user: a debounce cancels the job before it, so a shared one let the asset download,
    // the progress and exercise tabs cancel each other and the start-up user load (which logs the store in).
    val debouncerProvider: Provider<app.core.Debouncer> = DebouncerProviderFactory.create(appModule, coroutineScopeProvider)
    /**
     * UserViewModel is single, so the header interceptor, network handler, sync manager, account
     * manager and push token uploader see the same user state. It is built from the shared
     * database and prefs plus a Debouncer of its own.
     */
    val userViewModelProvider: Provider<app.dao.workout.UserViewModel> = DoubleCheck.of(typed(LocalDatabaseFactory.create(userModule, appRoomDatabaseProvider, encryptedPrefsProvider, debouncerProvider)))
    val authTokenStoreProvider: Provider<app.dao.workout.AuthTokenStore> = DoubleCheck.of(AuthTokenStoreProviderFactory.create(userModule, encryptedPrefsProvider))
    /**
     * The header interceptor takes the token store, the user view model and device info, so those
     * three are declared above it; the token store is single and built over the same prefs.
     */
    val requestHeaderInterceptorProvider: Provider<net.landevex.RequestHeaderInterceptor> = DoubleCheck.of(RequestHeaderInterceptorProviderFactory.create(networkModule, authTokenStoreProvider, userViewModelProvider, deviceInfoProvider))
    val httpLoggingInterceptorProvider: Provider<okhttp3.logging.HttpLoggingInterceptor> = DoubleCheck.of(typed(ClockFactory.create(networkModule)))
    val cacheValidatorInterceptorProvider: Provider<net.landevex.CacheValidatorInterceptor> = DoubleCheck.of(typed(FeedRepositoryFactory.create(networkModule, encryptedPrefsProvider)))
    /**
     * The OkHttpClient is built from the three interceptors above; the order in which they run is
     * set inside its factory.
     */
    val okHttpClientProvider: Provider<okhttp3.OkHttpClient> = DoubleCheck.of(typed(ExerciseRepositoryFactory.create(networkModule, requestHeaderInterceptorProvider, httpLoggingInterceptorProvider, cacheValidatorInterceptorProvider)))
    /**
     * Gson, its converter factory, Retrofit and FaceYogaApi form a chain, each single and each
     * taking the one before it.
     */
    val gsonProvider: Provider<com.google.gson.Gson> = DoubleCheck.of(typed(GsonFactory.create(networkModule)))
    val gsonConverterFactoryProvider: Provider<retrofit2.converter.gson.GsonConverterFactory> = DoubleCheck.of(typed(JsonSerializerFactory.create(networkModule, gsonProvider)))
    val retrofitProvider: Provider<retrofit2.Retrofit> = DoubleCheck.of(typed(ApiServiceFactory.create(networkModule, okHttpClientProvider, gsonConverterFactoryProvider)))
    val faceYogaApiProvider: Provider<app.network.FaceYogaApi> = DoubleCheck.of(typed(AuthTokenFactory.create(networkModule, retrofitProvider)))
    /**
     * NetworkHandler wraps the API together with the user view model and device info. The sync,
     * login, account, news, tip, analytics and push objects below take it, so it must come before
     * all of them.
     */
    val networkHandlerProvider: Provider<app.network.NetworkHandler> = DoubleCheck.of(typed(ProgressRepositoryFactory.create(networkModule, faceYogaApiProvider, userViewModelProvider, deviceInfoProvider)))
    /**
     * These two repositories are unwrapped, so a get may yield a new repository, though each works
     * over the one database.
     */
    val renmeNexExerciseRepositoryProvider: Provider<app.dao.journey.RenmeNexExerciseRepository> = typed(RoomDaoFactory2.create(renmeNexModule, appRoomDatabaseProvider))
    val healthRecordRepositoryProvider: Provider<app.dao.journey.HealthRecordRepository> = typed(RoomDaoFactory.create(renmeNexModule, appRoomDatabaseProvider))
    /**
     * Single, since both the picture merger and the picture manager take it.
     */
    val exerciseHistoryRepositoryProvider: Provider<app.dao.exercise.ExerciseHistoryRepository> = DoubleCheck.of(DatabaseDaoFactory.create(renmeNexModule, appRoomDatabaseProvider))
    /**
     * PhotoFileManager is unwrapped and handed to the scanner, FileManager, the picture manager
     * and two screen view models.
     */
    val photoFileManagerProvider: Provider<app.storage.PhotoFileManager> = typed(NetworkMonitorFactory.create(coreModule, applicationProvider))
    val photoFileScannerProvider: Provider<app.photocache.PhotoFileScanner> = typed(CacheFactory.create(coreModule, photoFileManagerProvider))
    /**
     * No typed here: this factory already has the declared Provider type, as do the others written
     * without typed.
     */
    val renmeNexPictureMergerProvider: Provider<app.cytevex.RenmeNexPictureMerger> = ContentSourceFactory.create(renmeNexModule, photoFileScannerProvider, exerciseHistoryRepositoryProvider, encryptedPrefsProvider)
    val fileManagerProvider: Provider<app.files.FileManager> = DoubleCheck.of(FileManagerProviderFactory.create(fileModule, applicationProvider, photoFileManagerProvider))
    /**
     * One picture manager is shared by the statistics, the app-wide RenmeNex view model, image
     * sync and the image and RenmeNex screens.
     */
    val renmeNexPictureManagerProvider: Provider<app.ralvotor.RenmeNexPictureManager> = DoubleCheck.of(MediaFactory2.create(renmeNexModule, applicationProvider, exerciseHistoryRepositoryProvider, renmeNexPictureMergerProvider, photoFileManagerProvider, fileManagerProvider))
    val appRandomProvider: Provider<app.core.AppRandom> = DoubleCheck.of(AppRandomProviderFactory.create(appModule))
    /**
     * DemoContent takes the single AppRandom, as do the daily tip storage and the social notifier.
     */
    val demoContentProvider: Provider<demo.DemoContent> = typed(ConfigFactory.create(renmeNexModule, appRandomProvider))
    val renmeNexStatisticsProvider: Provider<demo.RenmeNexStatistics> = typed(VideoLibraryFactory.create(renmeNexModule, applicationProvider, renmeNexExerciseRepositoryProvider, healthRecordRepositoryProvider, renmeNexPictureManagerProvider, demoContentProvider))
    /**
     * The app-wide RenmeNexViewModel, a different class from ralvotor.RenmeNexViewModel further
     * down, which takes this one.
     */
    val renmeNexViewModelProvider: Provider<app.renmenex.RenmeNexViewModel> = DoubleCheck.of(UseCaseFactory.create(renmeNexModule, renmeNexExerciseRepositoryProvider, healthRecordRepositoryProvider, renmeNexPictureManagerProvider, renmeNexStatisticsProvider))
    val renmeNexRepositoryProvider: Provider<renmenex.repository.RenmeNexRepository> = typed(NotificationFactory.create(dataSyncModule, networkHandlerProvider, renmeNexViewModelProvider))
    val renmeNexImageSyncProvider: Provider<renmenex.repository.RenmeNexImageSync> = PresenterFactory.create(dataSyncModule, networkHandlerProvider, renmeNexPictureManagerProvider)
    /**
     * The sync manager combines the repository and image sync, both unwrapped, with the user view
     * model and a Debouncer of its own.
     */
    val renmeNexSyncManagerProvider: Provider<renmenex.sync.RenmeNexSyncManager> = DoubleCheck.of(ViewModelFactory.create(dataSyncModule, renmeNexRepositoryProvider, renmeNexImageSyncProvider, debouncerProvider, userViewModelProvider))
    val emailAuthServiceProvider: Provider<app.auth.EmailAuthService> = DoubleCheck.of(EmailAuthServiceProviderFactory.create(userModule, applicationProvider, networkHandlerProvider))
    val googleSignInOptionsProvider: Provider<com.google.android.gms.auth.api.signin.GoogleSignInOptions> = DoubleCheck.of(typed(GoogleSignInOptionsFactory.create(loginModule, applicationProvider)))
    /**
     * Sign-in options feed the client, which feeds SocialLoginRepository; all three are single.
     */
    val googleSignInClientProvider: Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> = DoubleCheck.of(typed(GoogleSignInClientFactory.create(loginModule, applicationProvider, googleSignInOptionsProvider)))
    val socialLoginRepositoryProvider: Provider<app.auth.SocialLoginRepository> = DoubleCheck.of(typed(SignInClientFactory.create(loginModule, applicationProvider, networkHandlerProvider, googleSignInClientProvider)))
    val loginManagerProvider: Provider<com.facebook.login.LoginManager> = DoubleCheck.of(typed(FacebookLoginFactory.create(loginModule)))
    /**
     * LoginManager and CallbackManager are each single, and both are given to FacebookAuthService.
     */
    val callbackManagerProvider: Provider<com.facebook.CallbackManager> = DoubleCheck.of(typed(SettingsStoreFactory.create(loginModule)))
    val facebookAuthServiceProvider: Provider<app.auth.FacebookAuthService> = DoubleCheck.of(typed(UserProfileFactory.create(loginModule, applicationProvider, networkHandlerProvider, loginManagerProvider, callbackManagerProvider)))
    /**
     * AccountManager takes nine providers, the sync manager and all three sign-in services among
     * them, so it sits after all of them; most screen view models take it.
     */
    val accountManagerProvider: Provider<account.AccountManager> = DoubleCheck.of(AccountManagerProviderFactory.create(userModule, applicationProvider, profileRepositoryProvider, userViewModelProvider, networkHandlerProvider, authTokenStoreProvider, renmeNexSyncManagerProvider, emailAuthServiceProvider, socialLoginRepositoryProvider, facebookAuthServiceProvider))
    val userAccessViewModelProvider: Provider<account.UserAccessViewModel> = DoubleCheck.of(UserAccessViewModelProviderFactory.create(userModule, applicationProvider, profileRepositoryProvider, userViewModelProvider))
    /**
     * UserSyncViewModel's only user here is AssetDownloadViewModel.
     */
    val userSyncViewModelProvider: Provider<account.UserSyncViewModel> = DoubleCheck.of(typed(ContentRepositoryFactory.create(userModule, applicationProvider, profileRepositoryProvider, userViewModelProvider, networkHandlerProvider)))
    val alarmManager2Provider: Provider<alarm.AlarmManager2> = DoubleCheck.of(AlarmSchedulerProviderFactory.create(appModule, applicationProvider))
    /**
     * Unwrapped; the exercise2 ExerciseRepository is its only user here.
     */
    val exerciseAnalyticsProvider: Provider<analytics.ExerciseAnalytics> = typed(SessionClientFactory.create(remoteConfigModule, networkHandlerProvider))
    val firebaseRemoteConfigProvider: Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> = DoubleCheck.of(RemoteConfigFactory.create(remoteConfigModule))
    /**
     * The fetcher wraps the single FirebaseRemoteConfig and is handed to the application by
     * inject.
     */
    val remoteConfigFetcherProvider: Provider<analytics.RemoteConfigFetcher> = DoubleCheck.of(RemoteConfigClientFactory.create(remoteConfigModule, firebaseRemoteConfigProvider))
    val interstitialAdManagerProvider: Provider<app.ads.InterstitialAdManager> = DoubleCheck.of(ServiceFactory.create(appPreferenceModule, applicationProvider, encryptedPrefsProvider))
    /**
     * NotificationRepository over the database feeds both NewsSyncer and NewsDataSource, and
     * ArticlesRepository joins those two.
     */
    val notificationRepositoryProvider: Provider<app.dao.tip.NotificationRepository> = DoubleCheck.of(typed(DaoProviderFactory.create(newsModule, appRoomDatabaseProvider)))
    val newsSyncerProvider: Provider<app.news.NewsSyncer> = DoubleCheck.of(typed(SyncRepositoryFactory.create(newsModule, networkHandlerProvider, notificationRepositoryProvider)))
    val newsDataSourceProvider: Provider<app.news.NewsDataSource> = DoubleCheck.of(typed(AnalyticsTrackerFactory.create(newsModule, applicationProvider, notificationRepositoryProvider)))
    val articlesRepositoryProvider: Provider<app.articles2.ArticlesRepository> = DoubleCheck.of(typed(ReminderSchedulerFactory.create(newsModule, newsSyncerProvider, newsDataSourceProvider)))
    /**
     * Three ExerciseRepository types from different packages appear here, told apart by their
     * field name prefixes. ExerciseManager joins the one built on ContentLoader and the one built
     * on the database with access and network state, and the exercise2 repository builds on
     * ExerciseManager.
     */
    val exerciseGroupsProvider: Provider<app.exercises.ExerciseGroups> = DoubleCheck.of(ExerciseGroupsProviderFactory.create(exerciseModule))
    val exercisesExerciseRepositoryProvider: Provider<app.exercises.ExerciseRepository> = DoubleCheck.of(ExerciseRepositoryProviderFactory.create(exerciseModule, contentLoaderProvider, exerciseGroupsProvider))
    val entryExerciseRepositoryProvider: Provider<app.dao.entry.ExerciseRepository> = DoubleCheck.of(ExerciseDbHandlerProviderFactory.create(exerciseModule, appRoomDatabaseProvider))
    val exerciseManagerProvider: Provider<app.exercise.ExerciseManager> = DoubleCheck.of(ExerciseManagerProviderFactory.create(exerciseModule, applicationProvider, exercisesExerciseRepositoryProvider, userAccessViewModelProvider, networkHandlerProvider, entryExerciseRepositoryProvider))
    val exercise2ExerciseRepositoryProvider: Provider<app.exercise2.ExerciseRepository> = DoubleCheck.of(ExerciseSessionManagerProviderFactory.create(exerciseModule, exerciseManagerProvider, renmeNexViewModelProvider, exerciseAnalyticsProvider))
    /**
     * The tip chain: a database TipRepository, sync and storage feed TipService, and TipViewModel
     * joins the sync, the service and the image uploader; only TipViewModel is single.
     */
    val newsTipRepositoryProvider: Provider<app.dao.news.TipRepository> = typed(ExerciseDaoFactory.create(dailyTipModule, appRoomDatabaseProvider))
    val tipSyncProvider: Provider<app.upload.TipSync> = typed(RepositoryFactory.create(dailyTipModule, networkHandlerProvider, newsTipRepositoryProvider))
    val dailyTipStorageProvider: Provider<app.upload.DailyTipStorage> = ProgressTrackerFactory2.create(dailyTipModule, encryptedPrefsProvider, appRandomProvider)
    val tipServiceProvider: Provider<app.upload.TipService> = typed(ImageLoaderFactory.create(dailyTipModule, applicationProvider, userAccessViewModelProvider, newsTipRepositoryProvider, dailyTipStorageProvider))
    val imageUploaderProvider: Provider<app.upload.ImageUploader> = typed(ReminderFactory.create(dailyTipModule, networkHandlerProvider, fileManagerProvider))
    val tipViewModelProvider: Provider<app.tip.TipViewModel> = DoubleCheck.of(typed(ProgressTrackerFactory.create(dailyTipModule, tipSyncProvider, tipServiceProvider, imageUploaderProvider)))
    /**
     * AssetDownloadViewModel gathers the user sync, exercise, tip and article sources with the
     * network handler and its own Debouncer; several home and list screens share this instance.
     */
    val assetDownloadViewModelProvider: Provider<app.assets.AssetDownloadViewModel> = DoubleCheck.of(typed(PlayerControllerFactory.create(appProgressModule, userSyncViewModelProvider, exercise2ExerciseRepositoryProvider, tipViewModelProvider, articlesRepositoryProvider, debouncerProvider, networkHandlerProvider)))
    val contentIntroViewModelProvider: Provider<app.content.ContentIntroViewModel> = DoubleCheck.of(typed(SessionBindingFactory.create(onboardingModule, encryptedPrefsProvider)))
    val newBadgeTrackerProvider: Provider<app.content.NewBadgeTracker> = DoubleCheck.of(typed(CourseDaoFactory.create(appProgressModule, encryptedPrefsProvider)))
    val languageManagerProvider: Provider<app.language.LanguageManager> = DoubleCheck.of(LanguageManagerProviderFactory.create(progressModule, encryptedPrefsProvider))
    /**
     * NotificationHelper is single; the notification factory and social notifier are unwrapped,
     * and all three, plus alarms and prefs, feed AppTimingNotificationManager.
     */
    val notificationHelperProvider: Provider<app.notifications.NotificationHelper> = DoubleCheck.of(RepositoryFactory2.create(notificationModule, applicationProvider))
    val notificationFactoryProvider: Provider<reminder.NotificationFactory> = ApplicationServiceFactory.create(notificationModule, applicationProvider)
    val socialNotifierProvider: Provider<app.social.SocialNotifier> = typed(SyncControllerFactory.create(notificationModule, applicationProvider, appRandomProvider, encryptedPrefsProvider))
    val appTimingNotificationManagerProvider: Provider<timing.AppTimingNotificationManager> = DoubleCheck.of(typed(UploadServiceFactory.create(notificationModule, applicationProvider, notificationHelperProvider, notificationFactoryProvider, socialNotifierProvider, alarmManager2Provider, encryptedPrefsProvider)))
    val launchCounterProvider: Provider<app.launch.LaunchCounter> = DoubleCheck.of(LaunchCounterProviderFactory.create(appModule, encryptedPrefsProvider))
    val reviewManagerProvider: Provider<com.google.android.play.core.review.ReviewManager> = DoubleCheck.of(ReviewManagerProviderFactory.create(appModule, applicationProvider))
    /**
     * RatingManager reads the launch counter and the Play ReviewManager; all three are single.
     */
    val ratingManagerProvider: Provider<app.rating.RatingManager> = DoubleCheck.of(RatingManagerProviderFactory.create(appModule, applicationProvider, encryptedPrefsProvider, launchCounterProvider, reviewManagerProvider, deviceInfoProvider))
    val deepLinkHandlerProvider: Provider<deeplink2.DeepLinkHandler> = DoubleCheck.of(DeepLinkHandlerProviderFactory.create(deepLinkModule, applicationProvider))
    val purchaseManagerProvider: Provider<app.purchase.PurchaseManager> = DoubleCheck.of(PurchaseManagerProviderFactory.create(premiumModule, applicationProvider))
    val premiumAdManagerProvider: Provider<app.premium4.PremiumAdManager> = DoubleCheck.of(typed(LoggerFactory.create(premiumModule, encryptedPrefsProvider)))
    val subscriptionViewModelProvider: Provider<app.subscription.SubscriptionViewModel> = DoubleCheck.of(typed(MediaFactory.create(premiumModule, applicationProvider, purchaseManagerProvider, premiumAdManagerProvider, accountManagerProvider)))
    /**
     * AppLaunchManager is declared after the notification, timing, rating, deep-link and
     * subscription objects it takes.
     */
    val appLaunchManagerProvider: Provider<app.launch.AppLaunchManager> = DoubleCheck.of(AppLaunchManagerProviderFactory.create(appModule, notificationHelperProvider, appTimingNotificationManagerProvider, launchCounterProvider, ratingManagerProvider, deepLinkHandlerProvider, subscriptionViewModelProvider))
    val onboardingPrefsProvider: Provider<app.onboarding.OnboardingPrefs> = DoubleCheck.of(typed(AnalyticsFactory.create(appModule, encryptedPrefsProvider)))
    /**
     * The push token uploader is unwrapped; the single NotificationHandler takes it.
     */
    val pushTokenUploaderProvider: Provider<app.push.PushTokenUploader> = SyncFactory.create(notificationModule, deviceInfoProvider, networkHandlerProvider, encryptedPrefsProvider, userViewModelProvider)
    val notificationHandlerProvider: Provider<app.push.NotificationHandler> = DoubleCheck.of(MapperFactory.create(notificationModule, notificationHelperProvider, pushTokenUploaderProvider))
    val rensaRaViewModelProvider: Provider<app.rensara.RensaRaViewModel> = DoubleCheck.of(typed(SettingsFactory.create(contentModule, encryptedPrefsProvider)))
    /**
     * The tips3 TipRepository wraps the single TipViewModel.
     */
    val tips3TipRepositoryProvider: Provider<app.tips3.TipRepository> = DoubleCheck.of(TipRepositoryProviderFactory.create(contentModule, tipViewModelProvider))
    val articlesFetcherProvider: Provider<articles.ArticlesFetcher> = DoubleCheck.of(typed(PreferencesFactory.create(contentModule, articlesRepositoryProvider)))
    val exerciseSummaryLoaderProvider: Provider<exercise.ExerciseSummaryLoader> = DoubleCheck.of(typed(AuthFactory.create(contentModule, applicationProvider, exercise2ExerciseRepositoryProvider)))
    /**
     * ExerciseListLoader combines the exercise2 repository with ContentIntroViewModel.
     */
    val exerciseListLoaderProvider: Provider<exercise.intro.ExerciseListLoader> = DoubleCheck.of(ExerciseListLoaderProviderFactory.create(contentModule, exercise2ExerciseRepositoryProvider, contentIntroViewModelProvider))
    val validatorProvider: Provider<validation.Validator> = DoubleCheck.of(ValidatorProviderFactory.create(userModule))
    /**
     * Written as a lambda rather than a factory: WorkoutTablesDao is constructed directly, and the
     * database is fetched from its provider when the lambda runs, not at field initialization.
     */
    val workoutTablesDaoProvider: Provider<app.dao.workouts.WorkoutTablesDao> = DoubleCheck.of(Provider { app.dao.workouts.WorkoutTablesDao(appRoomDatabaseProvider.get()) })
    /**
     * WorkoutRepository takes the DAO above with the shared Gson and the user access and RenmeNex
     * view models; the three workout screens below take it.
     */
    val workoutRepositoryProvider: Provider<workoutdata.WorkoutRepository> = DoubleCheck.of(Provider {
        workoutdata.WorkoutRepository(workoutTablesDaoProvider.get(), gsonProvider.get(), userAccessViewModelProvider.get(), renmeNexViewModelProvider.get())
    })

    /**
     * The screens' view models, by class: unscoped, so each ViewModelStore gets its own instance;
     * the app-wide managers they take are the single instances above.
     */
    val viewModelProviders: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.home5.HomeViewModel::class.java to viewModel {
            // Each entry's lambda runs on every get, so each call builds a new view model, while
            // its get calls fetch the app-wide objects at that moment. The ArticleViewModel and
            // CredentialsViewModel entries instead use a factory handed the providers themselves.
            app.home5.HomeViewModel(onboardingPrefsProvider.get(), appLaunchManagerProvider.get(), notificationHandlerProvider.get(),
                assetDownloadViewModelProvider.get(), contentIntroViewModelProvider.get(), rensaRaViewModelProvider.get())
        },
        app.onboarding2.OnboardingViewModel::class.java to viewModel {
            app.onboarding2.OnboardingViewModel(onboardingPrefsProvider.get(), notificationHelperProvider.get())
        },
        home.HomeViewModel::class.java to viewModel {
            // home.HomeViewModel is a different class from app.home5.HomeViewModel and
            // app.home4.HomeViewModel; the map is keyed by Class, so classes sharing a simple name
            // do not collide.
            home.HomeViewModel(applicationProvider.get(), assetDownloadViewModelProvider.get(), exerciseListLoaderProvider.get(),
                exerciseSummaryLoaderProvider.get(), tips3TipRepositoryProvider.get(), articlesFetcherProvider.get(),
                newBadgeTrackerProvider.get(), rensaRaViewModelProvider.get(), accountManagerProvider.get())
        },
        exercises.ExerciseListViewModel::class.java to viewModel {
            exercises.ExerciseListViewModel(applicationProvider.get(), exercise2ExerciseRepositoryProvider.get(),
                assetDownloadViewModelProvider.get(), accountManagerProvider.get())
        },
        app.home4.HomeViewModel::class.java to viewModel {
            app.home4.HomeViewModel(applicationProvider.get(), accountManagerProvider.get(), subscriptionViewModelProvider.get(),
                appTimingNotificationManagerProvider.get(), contentIntroViewModelProvider.get())
        },
        ralvotor.RenmeNexViewModel::class.java to viewModel {
            // This screen view model takes the app-wide app.renmenex.RenmeNexViewModel and the
            // shared picture manager.
            ralvotor.RenmeNexViewModel(applicationProvider.get(), renmeNexViewModelProvider.get(), renmeNexPictureManagerProvider.get(),
                debouncerProvider.get(), accountManagerProvider.get())
        },
        tips2.TipDetailsViewModel::class.java to viewModel {
            tips2.TipDetailsViewModel(applicationProvider.get(), photoFileManagerProvider.get(), accountManagerProvider.get())
        },
        home.tips.TipsViewModel::class.java to viewModel {
            home.tips.TipsViewModel(tipViewModelProvider.get(), assetDownloadViewModelProvider.get(), newBadgeTrackerProvider.get())
        },
        tips2.TipListViewModel::class.java to viewModel {
            // TipListViewModel gets the interstitial ad manager and the subscription view model
            // alongside the tips.
            tips2.TipListViewModel(tipViewModelProvider.get(), interstitialAdManagerProvider.get(), subscriptionViewModelProvider.get())
        },
        app.tip2.TipViewModel::class.java to viewModel {
            app.tip2.TipViewModel(applicationProvider.get(), tipViewModelProvider.get(), accountManagerProvider.get())
        },
        ui.articles.ArticlesViewModel::class.java to viewModel {
            ui.articles.ArticlesViewModel(articlesRepositoryProvider.get(), assetDownloadViewModelProvider.get())
        },
        app.article.viewmodel.ArticleViewModel::class.java to
            typed<ViewModel>(app.article.viewmodel.CacheFactory.create(applicationProvider, articlesRepositoryProvider)),
        app.exercise.viewmodel.ExercisePlayerViewModel::class.java to viewModel {
            app.exercise.viewmodel.ExercisePlayerViewModel(applicationProvider.get(), exercise2ExerciseRepositoryProvider.get())
        },
        app.premium3.PremiumViewModel::class.java to viewModel {
            app.premium3.PremiumViewModel(subscriptionViewModelProvider.get(), appLaunchManagerProvider.get())
        },
        app.renmenex.ui.ImageViewModel::class.java to viewModel {
            app.renmenex.ui.ImageViewModel(renmeNexPictureManagerProvider.get())
        },
        app.profile.ProfileViewModel::class.java to viewModel {
            app.profile.ProfileViewModel(applicationProvider.get(), accountManagerProvider.get(), debouncerProvider.get(),
                validatorProvider.get(), photoFileManagerProvider.get())
        },
        app.exercise.vm.ExerciseHomeViewModel::class.java to viewModel {
            app.exercise.vm.ExerciseHomeViewModel(applicationProvider.get(), userAccessViewModelProvider.get(),
                exercise2ExerciseRepositoryProvider.get(), tipViewModelProvider.get(), debouncerProvider.get())
        },
        login.LoginViewModel::class.java to viewModel {
            // login.LoginViewModel and app.auth2.LoginViewModel take the same four dependencies
            // but are separate keys, each built by its own entry.
            login.LoginViewModel(applicationProvider.get(), validatorProvider.get(), debouncerProvider.get(), accountManagerProvider.get())
        },
        app.auth2.LoginViewModel::class.java to viewModel {
            app.auth2.LoginViewModel(applicationProvider.get(), validatorProvider.get(), debouncerProvider.get(), accountManagerProvider.get())
        },
        app.verification.EmailVerificationViewModel::class.java to viewModel {
            // Email verification takes the validator, a Debouncer and the account manager, like
            // the login screens.
            app.verification.EmailVerificationViewModel(applicationProvider.get(), validatorProvider.get(), debouncerProvider.get(),
                accountManagerProvider.get())
        },
        account.credentials.CredentialsViewModel::class.java to
            typed<ViewModel>(account.credentials.ServiceFactory.create(applicationProvider, validatorProvider, debouncerProvider, accountManagerProvider)),
        login2.SignInViewModel::class.java to viewModel {
            login2.SignInViewModel(applicationProvider.get(), accountManagerProvider.get())
        },
        viewmodel.ExerciseListViewModel::class.java to viewModel { viewmodel.ExerciseListViewModel(exercise2ExerciseRepositoryProvider.get()) },
        viewmodels.NewsListViewModel::class.java to viewModel { viewmodels.NewsListViewModel(articlesRepositoryProvider.get()) },
        app.additionaldata.viewmodel.BirthYearViewModel::class.java to viewModel {
            app.additionaldata.viewmodel.BirthYearViewModel(applicationProvider.get(), accountManagerProvider.get())
        },
        workoutlist.WorkoutListViewModel::class.java to viewModel { workoutlist.WorkoutListViewModel(workoutRepositoryProvider.get()) },
        eg.WorkoutDetailsViewModel::class.java to viewModel {
            // WorkoutDetailsViewModel also takes ExerciseManager alongside the shared
            // WorkoutRepository.
            eg.WorkoutDetailsViewModel(applicationProvider.get(), workoutRepositoryProvider.get(), exerciseManagerProvider.get())
        },
        workoutend.WorkoutEndViewModel::class.java to viewModel { workoutend.WorkoutEndViewModel(workoutRepositoryProvider.get()) },
    )

    /** The screens' ViewModelProvider.Factory over [viewModelProviders] (MapFactory builds it). */
    val viewModelFactoryProvider: Provider<app.factory2.ViewModelFactory> =
        app.factory2.MapFactory.create(InstanceFactory.of(viewModelProviders))

    /**
     * Wraps create in a Provider without caching: every get calls create again, which is what
     * gives each store its own screen view model.
     */
    private fun viewModel(create: () -> ViewModel): Provider<ViewModel> = Provider { create() }

    /** The factories that implement the raw dagger Factory: their provider, typed. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(factory: Provider<*>): Provider<T> = factory as Provider<T>

    /**
     * Declared after every provider field, so when ActivityInjectorComponent receives this, all of
     * those fields are already initialized.
     */
    val activityInjectorComponent = ActivityInjectorComponent(this)

    /**
     * Each get here makes the object and its dependency chain if it does not exist yet, so calling
     * inject at start builds the language, ad, remote config, subscription, badge and sync
     * objects.
     */
    fun inject(app: FaceYoga) {
        // LanguageManager first: LanguageManager.getInstance reads it from the Application.
        FaceYogaInjector.setAnalytics(app, languageManagerProvider.get())
        // The activity injector is passed as an instance, not through a provider.
        FaceYogaInjector.setEventBus(app, activityInjectorComponent)
        FaceYogaInjector.setSettings(app, interstitialAdManagerProvider.get())
        FaceYogaInjector.setRepository(app, remoteConfigFetcherProvider.get())
        // The subscription view model pulls in PurchaseManager, PremiumAdManager and
        // AccountManager with its sign-in and sync chain.
        FaceYogaInjector.setSound(app, subscriptionViewModelProvider.get())
        FaceYogaInjector.setTimer(app, newBadgeTrackerProvider.get())
        // The sync manager is also a dependency of AccountManager, so this is the same single
        // instance that AccountManager holds.
        FaceYogaInjector.setResources(app, renmeNexSyncManagerProvider.get())
    }
}
