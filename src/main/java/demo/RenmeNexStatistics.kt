/*
 * Builds per-period activity summaries for a weekly view, with one entry per day of the current
 * week, and a yearly view, with one entry per calendar month from a fixed start up to now. Each
 * public loader supplies a list of start/end ranges plus label and highlight functions. buildStats
 * turns every range into a RenmeNexSummary by counting logged entries and workouts and collecting
 * picture paths in that range. Each count adds a WeekDataHelper total to a repository list size
 * and runs on the IO dispatcher.
 */
package demo

import android.app.Application
import app.core.DateUtils
import app.dao.journey.RenmeNexExerciseRepository
import app.dao.journey.HealthRecordRepository
import app.ralvotor.RenmeNexPictureManager
import app.model.RenmeNexSummary
import history.WeekDataHelper
import hu.prinezo.faceyoga.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.renmenex.RenmeNexDates
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RenmeNexStatistics(
    private val application: Application,
    renmeNexExerciseRepository: RenmeNexExerciseRepository,
    renmeNexWorkoutRepository: HealthRecordRepository,
    renmeNexPictureManager: RenmeNexPictureManager,
    renmeNexDataDemoHandler: DemoContent
) {
    private val exerciseRepository = renmeNexExerciseRepository
    private val workoutRepository = renmeNexWorkoutRepository
    private val pictureManager = renmeNexPictureManager
    private val dataDemoHandler = renmeNexDataDemoHandler
    private val dateHelper = WeekDataHelper(application)
    private val weekDateFormat = SimpleDateFormat(application.getString(R.string.renmenex_dateformat_week))
    private val yearDateFormat = SimpleDateFormat(application.getString(R.string.renmenex_dateformat_year))

    /**
     * Only the day whose start equals today's start is highlighted, and the week-formatted date
     * fills the third label slot.
     */
    suspend fun loadWeeklyStats() = buildStats(
        weekRanges(), true,
        { RenmeNexDates.getDayName(application, it, true) },
        { if (it == DateUtils.todayStart()) application.getString(R.string.renmenex_today) else RenmeNexDates.getDayName(application, it, false) },
        { weekDateFormat.format(Date(it)) },
        { dayStart, _ -> dayStart == DateUtils.todayStart() },
    )

    /**
     * Months get no tertiary label, and a month is highlighted when the current time lies within
     * its start and end, both inclusive.
     */
    suspend fun loadYearlyStats() = buildStats(
        monthRanges(), false,
        { RenmeNexDates.getMonthAbbreviation(it) },
        { yearDateFormat.format(Date(it)) },
        { null },
        { start, end ->
            val now = System.currentTimeMillis()
            start <= now && end >= now
        },
    )

    /**
     * Ranges are handled one after another, so the result keeps the order and length of the input
     * list, and each summary makes its own count and picture calls.
     */
    private suspend fun buildStats(
        ranges: List<Pair<Long, Long>>,
        isWeekly: Boolean,
        primaryLabelFormatter: (Long) -> String,
        secondaryLabelFormatter: (Long) -> String,
        tertiaryLabelFormatter: (Long) -> String?,
        highlightPredicate: (Long, Long) -> Boolean
    ) = ranges.map { (start, end) ->
        RenmeNexSummary(
            start,
            primaryLabelFormatter(start),
            secondaryLabelFormatter(start),
            tertiaryLabelFormatter(start),
            countEntries(start, end),
            countWorkouts(start, end),
            highlightPredicate(start, end),
            isWeekly,
            fetchPictures(start, end)
        )
    }

    private suspend fun countEntries(start: Long, end: Long) = if (isDemoMode())
        dataDemoHandler.randomLargeCount(start)
    else
        withContext(Dispatchers.IO) {
            dateHelper.countExercisesBetween(start, end) +
            exerciseRepository.getExerciseLogsBetween(start, end).size
        }

    private suspend fun fetchPictures(start: Long, end: Long) = if (isDemoMode())
        dataDemoHandler.getDemoImageUrls()
    else
        pictureManager.loadPicturesBetween(start, end).map { it.path }

    private fun weekRanges() = mutableListOf<Pair<Long, Long>>().apply {
        // Moves to the locale's first day of the current week, keeping the time of day; startOfDay
        // trims that time, so with Monday first the seven ranges run Monday through Sunday.
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        repeat(7) {
            val dayStart = DateUtils.startOfDay(calendar.timeInMillis)
            // Calendar.add rolls over month and year ends, so a week that crosses a month boundary
            // still yields seven consecutive days.
            calendar.add(Calendar.DATE, 1)
            add(dayStart to DateUtils.endOfDay(dayStart))
        }
    }

    private suspend fun countWorkouts(start: Long, end: Long) = if (isDemoMode())
        dataDemoHandler.randomSmallCount(start)
    else
        withContext(Dispatchers.IO) {
            dateHelper.countWorkoutsBetween(start, end) +
                workoutRepository.getHealthRecordsBetween(start, end).size
        }

    private fun monthRanges() = mutableListOf<Pair<Long, Long>>().apply {
        val cal = Calendar.getInstance()
        // Fixed epoch-millisecond start for the yearly view, and each loop pass steps one month
        // forward from it.
        cal.timeInMillis = 1501545600000L
        // Only each range's start is checked, so the last month may end after now; if the start
        // lies in the future the list is empty.
        while (cal.timeInMillis < System.currentTimeMillis()) {
            val start = cal.timeInMillis
            cal.add(Calendar.MONTH, 1)
            // Each end equals the next range's start, so neighbouring months share one boundary
            // instant.
            add(start to cal.timeInMillis)
        }
    }

    // Demo data is switched off; counts and pictures always come from the stored logs.
    private fun isDemoMode() = false

    companion object
}
