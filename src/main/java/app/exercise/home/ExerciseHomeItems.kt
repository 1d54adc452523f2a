/*
 * Wraps each exercise detail in its own home list item, keeping the list order.
 */
package app.exercise.home

import exercise.model.ExerciseDetails

fun List<ExerciseDetails>.toExerciseHomeItem() = map(::ExerciseHomeListItem)
