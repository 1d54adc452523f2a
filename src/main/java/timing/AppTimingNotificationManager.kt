package timing

import alarm.AlarmManager2
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notifications.NotificationHelper
import app.prefs.EncryptedPrefs
import app.social.SocialNotifier
import app.social.socialAlarmIntent
import reminder.NotificationFactory
import reminder.dailyAlarmIntent

/**
 * Owns the scheduled notifications: the daily reminder (on unless switched off in settings) and the one-time
 * social notification. Building it schedules both, so the alarms exist once the app has started.
 */
class AppTimingNotificationManager(
    private val app: Application,
    private val notificationHelper: NotificationHelper,
    private val dailyNotificationFactory: NotificationFactory,
    private val socialNotifier: SocialNotifier,
    private val alarmManager: AlarmManager2,
    private val sharedPreferences: EncryptedPrefs,
) {

    private val isDailyEnabled
        get() = sharedPreferences.getBoolean(KEY_DAILY_NOTIFICATION_ENABLED, true)

    private val mutableTimingState = MutableLiveData(isDailyEnabled)

    /** Whether the daily reminder is on (the settings switch). */
    val timingState: LiveData<Boolean> = mutableTimingState

    init {
        scheduleAlarms()
    }

    /**
     * The settings switch: turns the daily reminder off when it is on and on when it is off.
     */
    fun scheduleTimingNotification() {
        sharedPreferences.putBoolean(KEY_DAILY_NOTIFICATION_ENABLED, !isDailyEnabled)
        scheduleAlarms()
        mutableTimingState.value = isDailyEnabled
    }

    /**
     * Schedules the daily alarm (or cancels it when switched off) and the social alarm, which keeps the time
     * first chosen for it, so later starts do not push it back.
     */
    fun scheduleAlarms() {
        if (isDailyEnabled) {
            alarmManager.scheduleDaily(app.dailyAlarmIntent(), DAILY_HOUR)
        } else {
            alarmManager.cancel(app.dailyAlarmIntent())
        }
        val socialTime = sharedPreferences.getLongOrNull(KEY_SOCIAL_NOTIFICATION_TIME)
            ?: (System.currentTimeMillis() + SOCIAL_DELAY_MILLIS).also {
                sharedPreferences.putLong(KEY_SOCIAL_NOTIFICATION_TIME, it)
            }
        alarmManager.scheduleOnce(app.socialAlarmIntent(), socialTime)
    }

    /** Alarms do not survive a reboot. */
    fun onBootCompleted() {
        scheduleAlarms()
    }

    fun onDailyAlarm() {
        if (!isDailyEnabled) return
        notificationHelper.showNotification(DAILY_NOTIFICATION_ID, dailyNotificationFactory.buildNotification())
    }

    /** Shown once; later alarms find the social notification already shown and show nothing. */
    fun onSocialAlarm() {
        val notification = socialNotifier.createNotificationOnce() ?: return
        notificationHelper.showNotification(SOCIAL_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val KEY_DAILY_NOTIFICATION_ENABLED = "key_daily_notification_enabled"
        private const val KEY_SOCIAL_NOTIFICATION_TIME = "key_social_notification_time"
        const val DAILY_HOUR = 18
        const val SOCIAL_DELAY_MILLIS = 3 * 24 * 60 * 60 * 1000L
        const val DAILY_NOTIFICATION_ID = 1
        const val SOCIAL_NOTIFICATION_ID = 2
    }
}
