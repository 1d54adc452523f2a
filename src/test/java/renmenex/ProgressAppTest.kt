package renmenex

import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import androidx.recyclerview.widget.RecyclerView
import app.model.RenmeNexSummary
import app.renmenex.insights.RenmeNexChartAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the progress tests share: the stand-in server started before the app, the app's graph, the progress tab. */
@RunWith(RobolectricTestRunner::class)
abstract class ProgressAppTest {
    companion object {
        val server get() = StartedApp.server

        @BeforeClass
        @JvmStatic
        fun startServer() = StartedApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer()
    }

    val app get() = RuntimeEnvironment.getApplication() as FaceYoga
    val component get() = app.activityInjector.component
    val db get() = component.appRoomDatabaseProvider.get()

    /** Runs the main looper (its clock too) until [condition] holds; Room and OkHttp work on their own threads. */
    fun waitFor(what: String, condition: () -> Boolean) = StartedApp.idleUntil(15_000, what, 100, condition)

    /** The launcher after onboarding was finished, switched to the progress page. */
    fun openProgressTab(): MainActivity {
        component.onboardingPrefsProvider.get().setOnboardingDone(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationAM).selectedItemId = R.id.action_insights
        return activity
    }

    fun MainActivity.bars(): List<RenmeNexSummary> =
        (findViewById<RecyclerView>(R.id.renmeNexRecyclerView).adapter as RenmeNexChartAdapter).getItems()
            .filterIsInstance<RenmeNexSummary>()
}
