/*
 * Extensions on AnalyticsLogger that log exercise home filter choices as one event each: category,
 * duration in minutes or exercise type. Each function returns without logging when its value is
 * null; otherwise it sends one Bundle with a single string parameter.
 */
package app.analytics.exercise

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import exercise.model.ExerciseType

fun AnalyticsLogger.logExerciseHomeCategorySelected(context: Context, category: String?) {
    val category = category ?: return

    this.logEvent(context, EVENT_NAME_CATEGORY, Bundle().apply {
        putString("category", category)
    })
}

fun AnalyticsLogger.logExerciseHomeDurationSelected(context: Context, minutes: Int?) {
    val minutes = minutes ?: return

    this.logEvent(context, EVENT_NAME_DURATION, Bundle().apply {
        // Minutes are sent as a string, so 15 becomes "15".
        putString("minutes", minutes.toString())
    })
}

fun AnalyticsLogger.logExerciseHomeTypeSelected(context: Context, type: ExerciseType?) {
    val type = type ?: return

    this.logEvent(context, EVENT_NAME_TYPE, Bundle().apply {
        putString("type", type.key)
    })
}

private const val EVENT_NAME_CATEGORY = "exercise_home_filter_category"
private const val EVENT_NAME_DURATION = "exercise_home_filter_minutes"
private const val EVENT_NAME_TYPE = "exercise_home_filter_type"
