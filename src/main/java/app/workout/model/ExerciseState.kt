/*
 * Holds either no exercises, or a list with an index and optional history.
 */
package app.workout.model

sealed class ExerciseState {
    object Empty : ExerciseState()
    class Content(
        val allExercises: List<*>,
        val index: Int,
        val history: List<*>?
    ) : ExerciseState()
}
