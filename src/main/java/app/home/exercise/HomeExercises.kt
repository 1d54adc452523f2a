/*
 * Wraps each ExerciseDetails in a HomeExercise and keeps the list order.
 */
package app.home.exercise

import android.content.Context
import exercise.model.ExerciseDetails

fun List<ExerciseDetails>.toHomeExercises(context: Context) = map {
    HomeExercise(it)
}
