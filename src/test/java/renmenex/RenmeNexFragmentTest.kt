/*
 * Seeds the exercise log and one progress photo straight into Room, then opens the progress tab
 * and checks both charts. In week mode, each of the seven bars counts that day's entries and
 * carries that day's photo paths. Tapping a bar puts its long title in the header, and the Today
 * button resets it. The year tab shows more than seven bars, and their counts sum all the entries;
 * its range title ends on the current month. The toolbar icon sends the pager back to its first
 * page.
 */
package renmenex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.DateUtils
import app.dao.exercise.ExerciseHistoryEntry
import app.dao.journey.RenmeNexExercise
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.AppTabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Job 1: the progress tab's charts over the exercise log and the progress photos. */
class RenmeNexFragmentTest : ProgressAppTest() {

    @Test
    fun weekChartCountsEachDayAndYearChartSumsEachMonth() {
        val day = 24 * 3600_000L
        // The week starts on the locale's first day, moved to midnight by DateUtils.startOfDay;
        // bar 0 begins here.
        val weekStart = DateUtils.startOfDay(Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }.timeInMillis)
        val march5 = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 0) }.timeInMillis
        runBlocking {
            // Two entries on the week's first day and one three days later give the counts
            // 2,0,0,1,0,0,0. The March 5 and March 20 entries of 2024 share a month, so five
            // entries in all.
            listOf(weekStart + 3600_000, weekStart + 7200_000, weekStart + 3 * day + 3600_000, march5, march5 + 15 * day)
                .forEach { db.exerciseDao().insert(RenmeNexExercise(it, "7", false)) }
            // One minute into the week, so the photo belongs to bar 0 and to no other bar.
            db.exerciseHistoryDao().insert(ExerciseHistoryEntry(weekStart + 60_000, "/photos/a.jpg", false))
        }
        val activity = openProgressTab()
        waitFor("week chart") { activity.bars().size == 7 }
        assertEquals(listOf(2, 0, 0, 1, 0, 0, 0), activity.bars().map { it.exerciseCount })
        assertEquals(listOf("/photos/a.jpg"), activity.bars()[0].pictures)
        assertEquals(0, activity.bars().drop(1).sumOf { it.pictures.size })
        val chart = activity.findViewById<RecyclerView>(R.id.renmeNexRecyclerView)
        val longTitle = activity.findViewById<TextView>(R.id.tvBarLongTitle)
        // Bar 3 has a view holder because all seven week bars have been laid out by now.
        chart.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(activity.bars()[3].longTitle, longTitle.text.toString())
        activity.findViewById<View>(R.id.btnToday).performClick()
        assertEquals(activity.getString(R.string.renmenex_today), longTitle.text.toString())

        // The second title of the type tabs switches to the year chart; more than seven bars shows
        // that the year data has replaced the week.
        activity.findViewById<AppTabLayout>(R.id.typeTabLayout).findViewById<TextView>(R.id.tvTitle1).performClick()
        waitFor("year chart") { activity.bars().size > 7 }
        // The last bar starting no later than the March 5 entry is March's, and it holds both
        // March entries.
        assertEquals(2, activity.bars().last { it.timestamp <= march5 }.exerciseCount)
        assertEquals(5, activity.bars().sumOf { it.exerciseCount })
        val range = activity.findViewById<TextView>(R.id.tvRenmeNexTitle).text.toString()
        // The range's two ends are joined by two spaces, a dash and two spaces; the end is the
        // current month, formatted in the default locale.
        assertTrue(range, range.endsWith("  -  " + SimpleDateFormat("MMMM yyyy").format(Date())))

        activity.findViewById<View>(R.id.imgAppIconTBM).performClick()
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPagerAM).currentItem)
    }
}
