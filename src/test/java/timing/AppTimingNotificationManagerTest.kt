/*
 * Builds AppTimingNotificationManager by hand from its real collaborators over encrypted prefs,
 * with the AndroidKeyStore provider installed before each test. Building the manager schedules two
 * alarms: a repeating daily reminder, and one social alarm at least SOCIAL_DELAY_MILLIS ahead.
 * scheduleTimingNotification then acts as the switch: timingState turns off, only the daily alarm
 * is cancelled, and a later daily callback posts nothing. A second manager over the same prefs
 * reads the switch as off and keeps the social trigger time chosen first.
 */
package timing

import alarm.AlarmManager2
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.core.AppRandom
import app.di2.KeyStoreModule
import app.notifications.NotificationHelper
import app.prefs.EncryptedPrefs
import app.social.SocialNotifier
import hu.prinezo.faceyoga.services.notification.scheduled.util.daily.DailyAlarmReceiver
import hu.prinezo.faceyoga.services.notification.scheduled.util.social.SocialAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.NotificationFactory
import stubs.keystore.AndroidKeyStoreStandIn

/** Switching the reminder off cancels it and silences its alarm; the choice and the social time outlive a restart. */
@RunWith(RobolectricTestRunner::class)
class AppTimingNotificationManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadows record the alarms and notifications that the manager hands to the
     * system services.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * EncryptedPrefs needs a provider named AndroidKeyStore; install returns early when the same
     * class is already registered, so calling it before every test is harmless.
     */
    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    // Built as KeyStoreModule, CoreModule, AppModule and NotificationModule build it.
    private fun newManager(): AppTimingNotificationManager {
        val keys = KeyStoreModule()
        // The prefs are keyed through the provider's shared in-memory key map, so a second manager
        // in the same test reads what the first one wrote.
        val prefs = EncryptedPrefs(app, keys.provideSecureKeyManager(app, keys.createKeyStore(), keys.createKeyPairGenerator()))
        val system = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val helper = NotificationHelper(app, app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        return AppTimingNotificationManager(app, helper, NotificationFactory(app), SocialNotifier(app, AppRandom(), prefs),
            AlarmManager2(app, system), prefs)
    }

    private fun receiverOf(alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm) =
        shadowOf(alarm.operation).savedIntent.component!!.className

    @Test
    fun startSchedulesDailyReminderAndOneSocialAlarmAndTheSwitchCancelsTheReminder() {
        val before = System.currentTimeMillis()
        val manager = newManager()
        // Keyed by receiver class name, so two alarms for one receiver would collapse into one
        // entry; the key set shows which receivers were scheduled.
        val byReceiver = alarms.scheduledAlarms.associateBy(::receiverOf)
        assertEquals(setOf(DailyAlarmReceiver::class.java.name, SocialAlarmReceiver::class.java.name), byReceiver.keys)
        assertEquals(AlarmManager.INTERVAL_DAY, byReceiver.getValue(DailyAlarmReceiver::class.java.name).interval)
        val social = byReceiver.getValue(SocialAlarmReceiver::class.java.name).triggerAtTime
        // before is read ahead of construction, so the social trigger must fall at least the delay
        // after that moment.
        assertTrue(social >= before + AppTimingNotificationManager.SOCIAL_DELAY_MILLIS)
        assertTrue(manager.timingState.value!!)

        // With the reminder on, this call turns it off: timingState becomes false and only the
        // social alarm is left.
        manager.scheduleTimingNotification()
        assertFalse(manager.timingState.value!!)
        assertEquals(listOf(SocialAlarmReceiver::class.java.name), alarms.scheduledAlarms.map(::receiverOf))
        manager.onDailyAlarm()
        // While the switch is off, the daily callback posts no notification.
        assertTrue(notifications.allNotifications.isEmpty())

        // A later start keeps the switch off and the social time first chosen.
        val again = newManager()
        assertFalse(again.timingState.value!!)
        // single() also shows that the second start added neither a daily alarm nor a second
        // social alarm.
        assertEquals(social, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
