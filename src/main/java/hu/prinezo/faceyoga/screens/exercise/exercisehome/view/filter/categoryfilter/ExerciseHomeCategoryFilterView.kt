/*
 * Category filter: maps each exercise to its exercise value, orders those values with
 * getSortedCategories and turns each result into a filter item, which the base view shows after
 * its "all" item.
 */
package hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.categoryfilter

import android.content.Context
import android.util.AttributeSet
import exercise.model.ExerciseDetails
import exercise.model.getSortedCategories
import app.filter.ExerciseHomeFilterItem
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.base.ExerciseHomeFilterView

class ExerciseHomeCategoryFilterView : ExerciseHomeFilterView {
    override val filterIconRes: Int
        get() = R.drawable.ic_exercise

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun mapFilterItems(exercises: List<ExerciseDetails>?): List<ExerciseHomeFilterItem>? {
        // A null exercise list returns null, which the base view treats as an empty list, so only
        // the "all" item is shown.
        exercises ?: return null

        val categories = exercises.map { it.exercise }
        val sortedCategories = categories.getSortedCategories(context)

        return sortedCategories.map {
            // The same category value is passed as both constructor arguments.
            ExerciseHomeFilterItem(it, it)
        }
    }
}
