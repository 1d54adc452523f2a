/*
 * Checks two paths of push messaging. A notification message handed to CloudMessagingService while
 * MainActivity is running comes up as an AlertDialog with the message's title and body. Before
 * that, a token is planted in the Firebase SDK's own cache and a user id is requested from the
 * test server. The test then polls the server for up to ten seconds until the token is stored for
 * that user id.
 */
package hu.prinezo.faceyoga.services.notification.push

import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.server
import kotlin.concurrent.thread

/** A push message reaches the main screen as its notification dialog; the device's push token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class CloudMessagingServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication() as FaceYoga

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A device that got its token from Firebase before (offline the SDK can fetch none): the entry of the SDK's
     * token cache (its Store; reached by reflection, as the SDK's objects outlive one test's Application).
     */
    private fun firebaseHoldsToken(token: String) {
        // The static store field is read with a null receiver; getInstance() runs before it is
        // read.
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }
            .also { FirebaseMessaging.getInstance() }.get(null)
        // Inside the Store, its own private store field holds the SharedPreferences the entry is
        // written to.
        val prefs = store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences
        // The cached entry carries the app version, read here from the package info.
        val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", appVersion)
            .put("timestamp", 4_000_000_000_000L) // fresh whatever the clock says
        // commit() writes synchronously, so the entry is in place before anything asks the SDK for
        // a token.
        prefs.edit().putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*", entry.toString()).commit()
    }

    @Test
    fun pushMessageOpensItsDialogAndThePushTokenReachesTheServer() {
        firebaseHoldsToken("device-token-1")
        val component = app.activityInjector.component
        // The server assigns the user id; the uploaded token is later looked up under it.
        runBlocking { component.networkHandlerProvider.get().requestUserId() }
        val userId = component.userViewModelProvider.get().getUserId()!!
        // The main screen is started first so the message has a screen to show its dialog on.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle()

        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        // The bundle carries the keys the SDK reads for a notification's title and body, plus an
        // app-defined type.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New article")
            putString("gcm.n.body", "Read it now")
            putString("type", "news_7")
        })
        thread { service.onMessageReceived(message) }.join() // messages arrive on a worker thread
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("New article", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Read it now", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // A 10 second deadline in nanoseconds; each round sleeps 50 ms and drains the main looper
        // so main-thread work of the upload can run.
        val deadline = System.nanoTime() + 10_000_000_000
        while (server.pushTokenOf(userId) == null && System.nanoTime() < deadline) {
            Thread.sleep(50)
            idle()
        }
        assertEquals("device-token-1", server.pushTokenOf(userId))
    }
}
