/*
 * Turns millisecond timestamps into localized day names and abbreviated month names, using the
 * device's default time zone and locale.
 */
package util.renmenex

import android.content.Context
import hu.prinezo.faceyoga.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object RenmeNexDates {

    /**
     * The pattern uses the default locale read when this object first loads, so a later locale
     * change doesn't alter month names.
     */
    private val monthDateFormat = SimpleDateFormat("MMM")

    private val shortDayNames = listOf(
            R.string.renmenex_sun_short, R.string.renmenex_mon_short,
            R.string.renmenex_tue_short, R.string.renmenex_wed_short,
            R.string.renmenex_thu_short, R.string.renmenex_fri_short,
            R.string.renmenex_sat_short)

    private val longDaysRes = listOf(
            R.string.renmenex_sun, R.string.renmenex_mon,
            R.string.renmenex_tue, R.string.renmenex_wed,
            R.string.renmenex_thu, R.string.renmenex_fri,
            R.string.renmenex_sat)

    fun getDayName(context: Context, timeStamp: Long, short: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // Sunday-first lists; a Wednesday gives 4 - 1 = 3.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        val dayNames = if (short) shortDayNames else longDaysRes
        return context.getString(dayNames[dayOfWeek])
    }

    fun getMonthAbbreviation(timestamp: Long): String {
        return monthDateFormat.format(Date(timestamp))
    }
}
