/*
 * Checks the reminders the app sets up once MainActivity starts: a daily reminder and a social
 * one, each an AlarmManager alarm whose PendingIntent targets its receiver class. alarmOf finds an
 * alarm by that receiver, and fire sends its broadcast as the system would, then drains the main
 * looper so the receiver's notification is posted before the asserts. The tests cover the settings
 * switch cancelling and restoring the daily alarm, the social alarm posting only once, and a boot
 * broadcast rescheduling both after every alarm was cancelled.
 */
package hu.prinezo.faceyoga.services.notification.scheduled.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.settings.showSettingsFragment
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.services.notification.scheduled.util.daily.DailyAlarmReceiver
import hu.prinezo.faceyoga.services.notification.scheduled.util.social.SocialAlarmReceiver
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.server
import timing.AppTimingNotificationManager
import java.util.Calendar

/** The reminders from the app's start: the settings switch, the daily and social alarms, and a reboot. */
@RunWith(RobolectricTestRunner::class)
class ScheduledNotificationsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication() as FaceYoga
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get().also { idle() }

    /**
     * Matches on the class name of the saved intent's component; singleOrNull gives null when no
     * alarm targets the receiver and also when two do.
     */
    private fun alarmOf(receiver: Class<*>): ScheduledAlarm? = shadowOf(alarmManager).scheduledAlarms
        .singleOrNull { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** What the system does when an alarm goes off: it sends the alarm's broadcast. */
    private fun fire(receiver: Class<*>) {
        // !! fails the test if no such alarm is scheduled.
        alarmOf(receiver)!!.operation!!.send()
        idle()
    }

    @Test
    fun settingsSwitchTurnsTheReminderOnAndItsAlarmPostsTheReminder() {
        val main = startMain()
        // Settings open as a sheet fragment; the switch lives in its single child fragment's view.
        main.showSettingsFragment()
        idle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.settings.SettingsFragment>().single()
        val switch = sheet.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.siNotificationFS)

        switch.performClick() // on by default: off
        assertNull(alarmOf(DailyAlarmReceiver::class.java))
        switch.performClick() // on again
        val now = System.currentTimeMillis()
        // The expected trigger is today at DAILY_HOUR:00:00.000, or the next day if that is not
        // after now. With hour H and now at H:15, it is H:00 tomorrow; one hour before H, it is
        // H:00 today.
        val expected = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, AppTimingNotificationManager.DAILY_HOUR)
            set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            // <= moves the trigger to the next day even when now falls exactly on the hour.
            if (timeInMillis <= now) add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        assertEquals(expected, alarmOf(DailyAlarmReceiver::class.java)!!.triggerAtTime)

        fire(DailyAlarmReceiver::class.java)
        // Looked up by the fixed id the daily reminder is posted under.
        val reminder = notifications.getNotification(AppTimingNotificationManager.DAILY_NOTIFICATION_ID)
        assertEquals(app.getString(R.string.notification_common_message), shadowOf(reminder).contentTitle)
        // The reminder's channel must be among the channels the app created.
        assertTrue(notifications.notificationChannels.any { (it as android.app.NotificationChannel).id == reminder.channelId })
        // The next reminder: the alarm repeats daily.
        assertEquals(AlarmManager.INTERVAL_DAY, alarmOf(DailyAlarmReceiver::class.java)!!.interval)
    }

    @Test
    fun socialAlarmPostsItsNotificationOnce() {
        startMain()
        fire(SocialAlarmReceiver::class.java)
        val social = notifications.getNotification(AppTimingNotificationManager.SOCIAL_NOTIFICATION_ID)
        assertEquals(app.getString(R.string.notification_social_message), shadowOf(social).contentText)
        // A second firing of the same alarm.
        fire(SocialAlarmReceiver::class.java)
        // Not posted again (a second post would replace it with a new one).
        assertSame(social, notifications.allNotifications.single())
    }

    @Test
    fun rebootSchedulesTheAlarmsAgain() {
        startMain()
        // A reboot loses every alarm.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())

        // After the boot broadcast the app's receivers run, and both alarms must be scheduled
        // again.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(AlarmManager.INTERVAL_DAY, alarmOf(DailyAlarmReceiver::class.java)!!.interval)
        assertTrue(alarmOf(SocialAlarmReceiver::class.java) != null)
    }
}
