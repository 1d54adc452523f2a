/*
 * Drives AlarmManager2 against Robolectric's shadow AlarmManager and reads back what was
 * scheduled. Trigger times come from a fixed-calendar helper, so each assertion compares exact
 * milliseconds.
 */
package alarm

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The daily alarm goes off at the next full hour asked for, every day, until it is cancelled. */
@RunWith(RobolectricTestRunner::class)
class AlarmManager2Test {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val system = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Epoch millis for the given day, hour and minute of a fixed month in the default time zone.
     * Seconds and milliseconds are zeroed so values match scheduled times exactly.
     */
    private fun at(day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun dailyAlarmIsTheNextHourOfDayAndRepeatsUntilCancelled() {
        val alarms = AlarmManager2(app, system)
        val intent = Intent("alarm.test.DAILY")

        // At 9:30 the requested hour 18 is still ahead, so the alarm falls at 18:00 the same day.
        alarms.scheduleDaily(intent, 18, now = at(10, 9, 30))
        assertEquals(at(10, 18, 0), shadowOf(system).peekNextScheduledAlarm()!!.triggerAtTime)

        // At exactly 18:00 the hour counts as passed, so the trigger moves to 18:00 the next day.
        alarms.scheduleDaily(intent, 18, now = at(10, 18, 0))
        val alarm = shadowOf(system).peekNextScheduledAlarm()!!
        assertEquals(at(11, 18, 0), alarm.triggerAtTime)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Scheduling again with the same intent replaces the alarm rather than adding a second
        // one.
        assertEquals(1, shadowOf(system).scheduledAlarms.size)

        alarms.cancel(intent)
        assertNull(shadowOf(system).peekNextScheduledAlarm())
    }
}
