/*
 * Any delivered broadcast, whatever its intent action or contents, first injects the manager and
 * then calls its onDailyAlarm.
 */
package hu.prinezo.faceyoga.services.notification.scheduled.util.daily

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import injection.InjectionHelper
import javax.inject.Inject
import timing.AppTimingNotificationManager

class DailyAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationManager: AppTimingNotificationManager

    override fun onReceive(context: Context?, intent: Intent?) {
        InjectionHelper.injectReceiver(this, context)
        notificationManager.onDailyAlarm()
    }
}
