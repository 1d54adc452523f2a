package hu.prinezo.faceyoga.app.util

import android.content.Intent
import android.net.Uri
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.app
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.nextStarted
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.openHome
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDeepLinkActivityTest {
    companion object {
        /**
         * The server has to run before Robolectric creates the Application, which reads the base
         * URL that startServer puts in a system property; stopServer clears it again.
         */
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    /**
     * setup() takes the activity through create, start and resume, so the link is already handled
     * when the activity is returned.
     */
    private fun open(link: String) =
        Robolectric.buildActivity(AppDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun aTipLinkReachesTheTipScreenThroughTheMainScreen() {
        // openHome marks onboarding as done and waits until the background asset refresh has
        // finished.
        val main = openHome().get()
        val linkScreen = open(app.getString(R.string.app_link) + "/tips?id=201")
        // The link screen only forwards the link and finishes itself.
        assertTrue(linkScreen.isFinishing)
        assertEquals(TipContainerActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun onAColdStartATipLinkOpensTheMainScreenWhichOpensTheTip() {
        // No main screen is open here, but the onboarding flag is set so that MainActivity does
        // not divert to onboarding.
        app.activityInjector.component.onboardingPrefsProvider.get().setOnboardingDone(true)
        val linkScreen = open(app.getString(R.string.app_link) + "/tips?id=201")
        // nextStartedActivity takes the recorded intent off the queue; that same intent, with its
        // link data, is then used to build the main screen.
        val mainIntent = shadowOf(linkScreen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        assertEquals(TipContainerActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun anUnhandledLinkOpensTheMainScreen() {
        // The path "unknown" matches no handled link, so the only result is the main screen.
        val linkScreen = open(app.getString(R.string.app_link) + "/unknown?id=1")
        assertEquals(MainActivity::class.java.name, nextStarted(linkScreen))
    }
}
