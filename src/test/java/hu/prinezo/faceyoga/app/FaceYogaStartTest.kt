/*
 * Takes the Application that Robolectric created and lets the main looper run the work its
 * onCreate posted. It then checks the side effects: PaywallStrings is filled from resources,
 * premium is off, and the Application's injected fields are the same instances its component
 * provides.
 */
package hu.prinezo.faceyoga.app

import android.os.Looper
import app.paywall.PaywallStrings
import app.subscription.SubscriptionViewModel
import hu.prinezo.faceyoga.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import hu.prinezo.faceyoga.screens.main.ui.StartedApp

/** The app's start: Robolectric creates the manifest's Application, whose onCreate builds, injects and starts the graph. */
@RunWith(RobolectricTestRunner::class)
class FaceYogaStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun onCreateStartsTheGraphItBuilt() {
        val app = RuntimeEnvironment.getApplication() as FaceYoga
        // The looper is idled first, so anything onCreate posted to the main thread has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.subscription_then), PaywallStrings.thenText)
        assertEquals(app.getString(R.string.subscription_duration_year_plural), PaywallStrings.yearPlural)
        assertFalse(SubscriptionViewModel.isPremium(app))

        val component = app.activityInjector.component
        // assertSame holds only if each provider hands out one shared instance, the same one
        // injected into the Application.
        assertSame(app.subscriptionViewModel, component.subscriptionViewModelProvider.get())
        assertSame(app.adManager, component.interstitialAdManagerProvider.get())
        assertSame(app.syncManager, component.renmeNexSyncManagerProvider.get())
        assertSame(app.firebaseRemoteConfigManager, component.remoteConfigFetcherProvider.get())
    }
}
