package hu.prinezo.faceyoga.app

import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.di.AppComponent
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywall.PurchasePackage
import paywall.PurchaseState

/**
 * Base of the tests that run the started program: the stand-in server runs before Robolectric
 * creates the manifest's Application, whose graph talks to it.
 */
abstract class StartedProgram {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartedApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer()
    }

    val app get() = RuntimeEnvironment.getApplication() as FaceYoga
    val graph: AppComponent get() = app.activityInjector.component

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    fun await(what: String, done: () -> Boolean) = StartedApp.idleUntil(30_000, what, 0, done) // the clock stays

    /** The real RevenueCat SDK has no store here: its first answer is an error. */
    fun awaitStoreOffline() = await("the store's answer") {
        graph.purchaseManagerProvider.get().state.value is PurchaseState.Failed
    }

    /** The test's own call: the store answers with [packages] and with or without an active entitlement. */
    @Suppress("UNCHECKED_CAST")
    fun storeAnswers(packages: List<PurchasePackage> = emptyList(), premium: Boolean) {
        (graph.purchaseManagerProvider.get().state as MutableLiveData<PurchaseState>).value =
            PurchaseState.Loaded(packages, if (premium) listOf("premium") else emptyList())
        idle()
    }

    /** The launcher as a returning user (onboarding finished) opens it: the home tab. */
    fun openHome(): MainActivity {
        graph.onboardingPrefsProvider.get().setOnboardingDone(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        return activity
    }

    /** Taps the avatar on home: the settings sheet opens with the settings page. */
    fun openSettings(home: MainActivity): Fragment {
        await("the home toolbar") { home.findViewById<View>(R.id.userAvatar)?.isShown == true }
        home.findViewById<View>(R.id.userAvatar).performClick()
        idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<app.settings.SettingsFragment>().single()
        return sheet.childFragmentManager.fragments.filterIsInstance<settings.SettingsFragment>().single()
    }

    fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }
}
