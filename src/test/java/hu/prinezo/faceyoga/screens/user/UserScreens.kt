/*
 * Gathers what the account tests share: the server, the app's dependency graph, timing helpers and
 * user gestures. Screens are built through Robolectric and text is set on AppTextInput views. Taps
 * wait for the view to be enabled and shown. register and login drive their screens and wait until
 * the screen finishes or a dialog message shows. call talks JSON to the server over OkHttp, and
 * serverAccount and serverUser use it to set up or read accounts outside the app. ServerTest
 * starts that server before each test class and stops it after.
 */
package hu.prinezo.faceyoga.screens.user

import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.chooser.ChooserFragment
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.user.signuplogin.login.ui.LoginActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.register.ui.RegisterActivity
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account tests' stand-in server, waits, and a user's typing and tapping. */
object UserScreens {
    /**
     * Read on every access, so it always returns the server StartedApp currently holds.
     */
    val server get() = StartedApp.server

    val app get() = RuntimeEnvironment.getApplication() as FaceYoga
    val component get() = app.activityInjector.component

    /** Runs the main looper (and its clock) until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) = StartedApp.idleUntil(15_000, what, 100, done)

    /** Lets the app run for [ms] (debounces, background calls). */
    fun settle(ms: Long = 600) = repeat((ms / 100).toInt()) {
        // Each step moves the main looper's clock by 100 ms, then sleeps 30 ms of real time so
        // work on other threads can post back. The step count rounds down: 600 ms gives six steps,
        // 250 gives two, and anything under 100 gives none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    fun Activity.type(id: Int, text: String) {
        // Setting value directly replaces keystrokes; a later settle or tap gives debounced checks
        // time to run.
        findViewById<AppTextInput>(id).value = text
    }

    fun Activity.tap(id: Int) = tap(findViewById(id))

    /** A user's tap, a moment after typing: only once the view is enabled. */
    fun tap(view: View) {
        // Settling first lets any debounce after typing run, so the enabled check sees the view's
        // updated state.
        settle(500)
        waitFor("$view enabled") { view.isEnabled && view.isShown }
        view.performClick()
    }

    /** Picks [label] for the chooser input [id] in the chooser bottom sheet. */
    fun Activity.choose(id: Int, label: String) {
        tap(id)
        // Assigned inside the wait only when a matching row is found, so it is read only after the
        // wait returns.
        lateinit var row: View
        waitFor("chooser row $label") {
            // The last ChooserFragment is the sheet the tap opened. Only its laid-out children are
            // searched, so the label has to be on a row that is actually shown.
            val sheet = (this as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ChooserFragment>().lastOrNull()
            val list = sheet?.view?.findViewById<RecyclerView>(R.id.recyclerViewFC)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .find { it.findViewById<TextView>(R.id.tvTitleRC).text.toString() == label }?.also { row = it } != null
        }
        row.performClick()
        settle(100)
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Null when no dialog was shown or the latest one is no longer showing, so a dismissed dialog
     * doesn't count.
     */
    fun latestDialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun pressDialogOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(100)
    }

    fun register(name: String, email: String, password: String): Activity = open(RegisterActivity::class.java).apply {
        type(R.id.textInputNameAR, name)
        type(R.id.textInputEmailAR, email)
        type(R.id.textInputPasswordAR, password)
        type(R.id.textInputPasswordAgainAR, password)
        findViewById<CheckBox>(R.id.checkBoxPrivacyAR).isChecked = true
        tap(R.id.btnRegisterAR)
        // Finishing means success and a dialog message means an error; callers tell the two apart
        // with isFinishing.
        waitFor("register finished") { isFinishing || latestDialogMessage() != null }
    }

    fun login(email: String, password: String): Activity = open(LoginActivity::class.java).apply {
        type(R.id.textInputEmailAL, email)
        type(R.id.textInputPasswordAL, password)
        tap(R.id.btnLoginAL)
        waitFor("login finished") { isFinishing || latestDialogMessage() != null }
        // On success it also waits for the stored user to carry this email, so callers can read
        // loggedInUser right away.
        if (isFinishing) waitFor("user stored") { loggedInUser()?.email == email }
    }

    fun loggedInUser() = component.accountManagerProvider.get().getCurrentUser()

    fun appToken() = component.authTokenStoreProvider.get().getAccessToken()

    /**
     * A single client is shared by every call.
     */
    private val http = OkHttpClient()

    fun call(path: String, body: JSONObject?, token: String? = null): JSONObject? {
        // A body makes the request a JSON POST; without one it is a GET. A token adds a Bearer
        // header. Any unsuccessful status returns null, and use closes the response either way.
        val request = Request.Builder().url(server.baseUrl + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            body?.let { post(it.toString().toRequestBody("application/json".toMediaType())) }
        }.build()
        http.newCall(request).execute().use { return if (it.isSuccessful) JSONObject(it.body!!.string()) else null }
    }

    /** An account made on the server as the app makes one, for tests that start logged out. */
    fun serverAccount(name: String, email: String, password: String) {
        // The server's two-step signup: an empty createNewUser returns a userId, which register
        // then fills in. The !! makes setup fail if either call is refused.
        val id = call("user/createNewUser", JSONObject())!!.getLong("userId")
        call("user/register", JSONObject().put("userId", id).put("name", name).put("email", email)
            .put("password", password).put("newsLetter", false))!!
    }

    /** The server's record of the user (`user/me`) behind these credentials; null when it refuses them. */
    fun serverUser(email: String, password: String): JSONObject? =
        call("user/login", JSONObject().put("email", email).put("password", password))
            ?.let { call("user/me", null, it.getString("accessToken")) }
}

/** A test of the started program with the stand-in server on loopback, started before the Application is created. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }
}
