/*
 * Pairs a filter's displayed title with its value, and the factory builds the entry whose value is
 * "all" and whose title is the app_all string.
 */
package app.filter

import android.content.Context
import hu.prinezo.faceyoga.R

data class ExerciseHomeFilterItem(
        val filterTitle: String,
        val filterValue: String
) {
    companion object FilterFactory {
        fun createAllFilter(context: Context) = ExerciseHomeFilterItem(
                filterTitle = context.getString(R.string.app_all),
                filterValue = "all"
        )
    }
}
