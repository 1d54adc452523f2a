/*
 * Follows the social reminder from broadcast to browser: the alarm broadcast posts one
 * notification, and its content intent starts MainActivity. The main screen shows an AlertDialog
 * whose title matches the notification's. Which network the title names is not fixed beforehand,
 * so the test maps the shown title back to that network's address resource and checks that the
 * positive button opens that address in a view intent. The main looper is drained after each step
 * because broadcasts, posts and dialogs are delivered through it.
 */
package hu.prinezo.faceyoga.services.notification.base.util

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.social.socialAlarmIntent
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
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

/** A tap on a posted notification opens the main screen, whose dialog offers the notification's target. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    companion object {
        /**
         * The test server is shared by every test in the class.
         */
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication() as FaceYoga

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tapOnTheSocialNotificationOpensTheMainScreenDialogForItsNetwork() {
        app.sendBroadcast(app.socialAlarmIntent()) // the social alarm goes off
        idle()
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()

        // Sending the PendingIntent is what a tap does; the activity start is only recorded on the
        // application's shadow, not run.
        notification.contentIntent.send() // the tap
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // The recorded intent is used to build and start MainActivity, since the start above was
        // only recorded.
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        idle()

        // The dialog comes up while the main screen starts; the latest one shown is taken.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(shadowOf(notification).contentTitle, title)
        assertEquals(app.getString(R.string.notification_social_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The title names one of three networks; single fails if it matches none or more than one.
        // For example, the Instagram title maps to the Instagram address.
        val address = mapOf(
            R.string.notification_social_title_facebook to R.string.app_facebook_address,
            R.string.notification_social_title_instagram to R.string.app_instagram_address,
            R.string.notification_social_title_tiktok to R.string.app_tiktok_address,
        ).entries.single { app.getString(it.key) == title }.value

        // Accepting the dialog opens the network's address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // First launch also routes to onboarding; the browser comes after.
        val browser = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(app.getString(address)), browser.data)
    }
}
