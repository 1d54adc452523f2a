package hu.prinezo.faceyoga.app

import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment

/**
 * Base of the tests that run the started program against the stand-in server: the server starts
 * before Robolectric creates the Application, so the app's graph talks to it.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
abstract class StartedWithServer {
    companion object {
        val server get() = StartedApp.server

        @BeforeClass
        @JvmStatic
        fun startServer() = StartedApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer()
    }

    val app: FaceYoga get() = RuntimeEnvironment.getApplication() as FaceYoga

    /** Runs the main looper (its clock too, for the app's delays) until [done] holds; network and database work run on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) = StartedApp.idleUntil(timeoutMs, what, done = done)

    /** Runs [block] on a background thread (the app's suspend calls may hop to the main thread) and waits for it. */
    fun <T> offMain(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor("the call") { job.isCompleted }
        return job.getCompleted()
    }

    /** What a pull on the list does: the layout calls its refresh listener. */
    fun pull(layout: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
