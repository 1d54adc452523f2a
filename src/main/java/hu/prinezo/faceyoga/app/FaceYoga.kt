/*
 * Sets up the application when its process starts. It runs a shared initializer, builds the
 * dependency graph and injects its own lateinit fields, starts the injected managers, and finally
 * hands localized subscription texts to a static holder. The order in onCreate matters because the
 * injected fields can only be read after injection; touching one earlier throws. Activities get
 * their injector through activityInjector(), which returns the same injected component.
 */
package hu.prinezo.faceyoga.app

import android.app.Application
import app.ads.InterstitialAdManager
import app.content.NewBadgeTracker
import app.di.AppComponent
import app.language.LanguageManager
import app.paywall.PaywallStrings
import app.startup.AppInitializer
import app.subscription.SubscriptionViewModel
import analytics.RemoteConfigFetcher
import app.injection.ActivityInjector
import app.injection.ActivityInjectorComponent
import app.injection.HasActivityInjector
import renmenex.sync.RenmeNexSyncManager
import hu.prinezo.faceyoga.R
import javax.inject.Inject

open class FaceYoga : Application(), HasActivityInjector {

    @Inject
    lateinit var activityInjector: ActivityInjectorComponent

    @Inject
    lateinit var adManager: InterstitialAdManager

    @Inject
    lateinit var syncManager: RenmeNexSyncManager

    @Inject
    lateinit var firebaseRemoteConfigManager: RemoteConfigFetcher

    @Inject
    lateinit var subscriptionViewModel: SubscriptionViewModel

    @Inject
    lateinit var newBadgeTracker: NewBadgeTracker

    @Inject
    lateinit var languageManager: LanguageManager

    override fun onCreate() {
        super.onCreate()
        initializeAppInitializer()
        // Must come before startManagers and any activityInjector() call: the lateinit fields stay
        // unset until inject(this) returns, and reading one earlier throws
        // UninitializedPropertyAccessException.
        injectDependencies()
        startManagers()
        setupPaywallStrings()
    }

    private fun injectDependencies() {
        AppComponent.builder()
            .application(this)
            .build()
            .inject(this)
    }

    private fun startManagers() {
        // The managers are started here, in onCreate, in the order subscription, ads, sync, remote
        // config.
        subscriptionViewModel.start()
        adManager.initialize()
        syncManager.startObserving()
        firebaseRemoteConfigManager.refresh()
    }

    /**
     * Hands activities the injected component; this works only after onCreate has run
     * injectDependencies.
     */
    override fun activityInjector(): ActivityInjector = activityInjector

    private fun setupPaywallStrings() {
        // The texts are read once from the resources active when onCreate runs, so they are in
        // that locale. The arguments are positional, so their order must match the parameter order
        // of setStrings.
        PaywallStrings.setStrings(
            getString(R.string.subscription_then),
            getString(R.string.subscription_free),
            getString(R.string.subscription_trial_hint),
            getString(R.string.subscription_cancel),
            getString(R.string.subscription_duration_type_lifetime),
            getString(R.string.subscription_duration_type_annual),
            getString(R.string.subscription_duration_type_sixmonths),
            getString(R.string.subscription_duration_type_threemonths),
            getString(R.string.subscription_duration_type_twomonths),
            getString(R.string.subscription_duration_type_monthly),
            getString(R.string.subscription_duration_type_weekly),
            getString(R.string.subscription_duration_string_lifetime),
            getString(R.string.subscription_duration_string_annual),
            getString(R.string.subscription_duration_string_sixmonths),
            getString(R.string.subscription_duration_string_threemonths),
            getString(R.string.subscription_duration_string_twomonths),
            getString(R.string.subscription_duration_string_monthly),
            getString(R.string.subscription_duration_string_weekly),
            getString(R.string.subscription_duration_day_singular),
            getString(R.string.subscription_duration_day_plural),
            getString(R.string.subscription_duration_week_singular),
            getString(R.string.subscription_duration_week_plural),
            getString(R.string.subscription_duration_month_singular),
            getString(R.string.subscription_duration_month_plural),
            getString(R.string.subscription_duration_year_singular),
            getString(R.string.subscription_duration_year_plural)
        )

    }

    private fun initializeAppInitializer() {
        AppInitializer.initialize(this)
    }
}
