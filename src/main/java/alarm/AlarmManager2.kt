package alarm

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import app.core.PendingIntentFlags
import java.util.Calendar

/**
 * Schedules and cancels broadcast intents with the system AlarmManager. Alarms are inexact (no exact-alarm
 * permission) and are lost on reboot, so the owner schedules them again after BOOT_COMPLETED.
 */
class AlarmManager2(private val app: Application, private val alarmManager: AlarmManager) {

    /** Broadcasts [intent] every day at [hourOfDay]:00, starting with the next such time after [now]. */
    fun scheduleDaily(intent: Intent, hourOfDay: Int, now: Long = System.currentTimeMillis()) {
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, nextTimeAt(hourOfDay, now), AlarmManager.INTERVAL_DAY, intent.toPendingIntent()
        )
    }

    /** Broadcasts [intent] once at [triggerAtMillis]; a time in the past fires at once. */
    fun scheduleOnce(intent: Intent, triggerAtMillis: Long) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent.toPendingIntent())
    }

    /** Cancels the alarm of an equal intent (same receiver), if any. */
    fun cancel(intent: Intent) {
        alarmManager.cancel(intent.toPendingIntent())
    }

    private fun Intent.toPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(app, 0, this, PendingIntentFlags.pendingIntentFlags())

    private fun nextTimeAt(hourOfDay: Int, now: Long): Long {
        val time = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (time.timeInMillis <= now) time.add(Calendar.DAY_OF_YEAR, 1)
        return time.timeInMillis
    }
}
