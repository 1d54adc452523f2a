/*
 * Creates an explicit Intent addressed to DailyAlarmReceiver from any Context.
 */
package reminder

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.services.notification.scheduled.util.daily.DailyAlarmReceiver

fun Context.dailyAlarmIntent() = Intent(this, DailyAlarmReceiver::class.java)
