package hu.prinezo.faceyoga.screens.main.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.state2.Selection
import hu.prinezo.faceyoga.app.FaceYoga
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.FaceYogaServer
import java.time.Duration

/** The program as Android starts it in tests: the stand-in server, the manifest's Application, the launcher. */
object StartedApp {
    lateinit var server: FaceYogaServer
        private set

    /** Call from @BeforeClass: the server must run before Robolectric creates the Application. */
    fun startServer() {
        server = FaceYogaServer().start()
        System.setProperty("faceyoga.baseUrl", server.baseUrl)
    }

    fun stopServer() {
        server.stop()
        System.clearProperty("faceyoga.baseUrl")
    }

    val app get() = RuntimeEnvironment.getApplication() as FaceYoga
    val component get() = app.activityInjector.component

    /** Lets time pass on the main looper, [stepMs] at a time, until [done] holds (background work posts back to it). */
    fun idleUntil(timeoutMs: Long = 30_000, what: String = "condition", stepMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Runs [block]; fails if the main thread left an exception uncaught meanwhile (on a device it kills the app). */
    fun <T> noUncaught(block: () -> T): T {
        val main = Looper.getMainLooper().thread
        val before = main.uncaughtExceptionHandler
        val seen = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> seen += e }
        try {
            return block().also { seen.firstOrNull()?.let { throw AssertionError("uncaught on the main thread", it) } }
        } finally {
            main.uncaughtExceptionHandler = before
        }
    }

    /** A camera app on the device, so the app's photo intents resolve. */
    fun installCameraApp() {
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** A returning user's launch: the main screen after its background refresh from the server. */
    fun openHome(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        component.onboardingPrefsProvider.get().setOnboardingDone(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idleUntil { component.assetDownloadViewModelProvider.get().status.value == Selection.Unselected }
        return main
    }

    /** The class name of the next activity [activity] started, waiting for it. */
    fun nextStarted(activity: Activity): String? {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    /** Lays the list out (the test window draws no frames) and returns its first row. */
    fun RecyclerView.firstRow(): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1200)
        return getChildAt(0)
    }
}
