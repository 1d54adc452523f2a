package hu.prinezo.faceyoga.screens.user

import android.app.Activity
import android.app.Dialog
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.FaceYogaServer
import java.time.Duration

/** What the account tests share: the stand-in server, waiting for the app's work, and typing/tapping like a user. */
object UserScreens {
    lateinit var server: FaceYogaServer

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

    /** Runs the main looper (with its clock) until [done] holds; background work runs meanwhile. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets the app run for [ms] (debounces, background calls), with nothing to wait for. */
    fun settle(ms: Long = 600) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    fun Activity.type(id: Int, text: String) {
        findViewById<AppTextInput>(id).value = text
    }

    fun Activity.check(id: Int) {
        findViewById<CheckBox>(id).isChecked = true
    }

    /** A user's tap: waits until the view is enabled, then clicks it. */
    fun Activity.tap(id: Int) = tap(findViewById(id))

    fun tap(view: View) {
        waitFor("${view.resources.getResourceEntryName(view.id)} enabled") { view.isEnabled && view.isShown }
        view.performClick()
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The activity [from] started last, opened. */
    fun <A : Activity> opened(from: Activity, type: Class<A>): A {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        assertTrue("started ${next.component}", next.component?.className == type.name)
        return open(type, next)
    }

    /** Picks [label] for the chooser input [id] through the chooser bottom sheet. */
    fun Activity.choose(id: Int, label: String) {
        tap(id)
        lateinit var row: View
        fun rows(): List<View> {
            val sheet = (this as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ChooserFragment>().lastOrNull()
            val list = sheet?.view?.findViewById<RecyclerView>(R.id.recyclerViewFC) ?: return emptyList()
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        try {
            waitFor("chooser row $label") {
                rows().find { it.findViewById<TextView>(R.id.tvTitleRC).text.toString() == label }?.also { row = it } != null
            }
        } catch (e: AssertionError) {
            val fragments = (this as AppCompatActivity).supportFragmentManager.fragments
            val list = fragments.filterIsInstance<ChooserFragment>().lastOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerViewFC)
            throw AssertionError("$e; fragments $fragments; list $list items ${list?.adapter?.itemCount} " +
                "size ${list?.width}x${list?.height} shown ${list?.isShown} rows ${rows().map { it.findViewById<TextView>(R.id.tvTitleRC).text }}")
        }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun latestDialogMessage(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return if (dialog.isShowing) dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() else null
    }

    fun pressDialogButton(which: Int = AlertDialog.BUTTON_POSITIVE) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers [email] through the register screen and returns the additional-data screen it opened. */
    fun register(name: String, email: String, password: String): Activity {
        val screen = open(RegisterActivity::class.java)
        screen.type(R.id.textInputNameAR, name)
        screen.type(R.id.textInputEmailAR, email)
        screen.type(R.id.textInputPasswordAR, password)
        screen.type(R.id.textInputPasswordAgainAR, password)
        screen.check(R.id.checkBoxPrivacyAR)
        screen.tap(R.id.btnRegisterAR)
        waitFor("register finished") { screen.isFinishing || latestDialogMessage() != null }
        return screen
    }

    /** Logs in through the email login screen and waits for the user to be stored. */
    fun login(email: String, password: String) {
        val screen = open(LoginActivity::class.java)
        screen.type(R.id.textInputEmailAL, email)
        screen.type(R.id.textInputPasswordAL, password)
        screen.tap(R.id.btnLoginAL)
        waitFor("logged in as $email") { loggedInUser()?.email == email }
        settle()
    }

    fun loggedInUser() = component.accountManagerProvider.get().getCurrentUser()

    // ---- the server's side, asked over HTTP like any client

    private val http = OkHttpClient()

    fun call(path: String, body: String?, token: String? = null): JSONObject? {
        val request = Request.Builder().url(server.baseUrl + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            if (body != null) post(body.toRequestBody("application/json".toMediaType()))
        }.build()
        http.newCall(request).execute().use { return if (it.isSuccessful) JSONObject(it.body!!.string()) else null }
    }

    /** An account made on the server the way the app makes one (createNewUser, register), for tests that start logged out. */
    fun serverAccount(name: String, email: String, password: String) {
        val id = call("user/createNewUser", "{}")!!.getLong("userId")
        call("user/register", JSONObject().put("userId", id).put("name", name).put("email", email)
            .put("password", password).put("newsLetter", false).toString())!!
    }

    /** The server's record of the user (`user/me`) after logging in with these credentials; null when it refuses them. */
    fun serverUser(email: String, password: String): JSONObject? {
        val login = call("user/login", JSONObject().put("email", email).put("password", password).toString()) ?: return null
        return call("user/me", null, login.getString("accessToken"))
    }
}
