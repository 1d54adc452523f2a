/*
 * Builds the time filter's entries for the exercise home screen from a list of exercises. Each
 * exercise's rounded duration in minutes is collected once, sorted ascending and turned into an
 * item. Each item has a label with the number followed by the localized app_min string, and a
 * value that is the bare number. A clock drawable serves as the filter icon.
 */
package hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.timefilter

import android.content.Context
import android.util.AttributeSet
import app.filter.ExerciseHomeFilterItem
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.base.ExerciseHomeFilterView
import exercise.model.ExerciseDetails
import exercise.model.getDurationRoundedMinutes

class ExerciseHomeTimeFilterView(context: Context, attrs: AttributeSet?) :
    ExerciseHomeFilterView(context, attrs) {
    override val filterIconRes: Int
        get() = R.drawable.ic_clock

    /**
     * A null list yields null rather than an empty list. Durations 5, 3, 5 become two items, with
     * values "3" then "5", because the set drops duplicates before sorting.
     */
    override fun mapFilterItems(exercises: List<ExerciseDetails>?): List<ExerciseHomeFilterItem>? {
        return exercises?.map { it.exercise.getDurationRoundedMinutes() }
            ?.toSet()
            ?.sorted()
            ?.map { minutes ->
                ExerciseHomeFilterItem("$minutes ${context.getString(R.string.app_min)}", "$minutes")
            }
    }
}
