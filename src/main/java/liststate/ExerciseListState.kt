package liststate

import exercise.model.ExerciseDetails

/** What the tag list shows: loading, the exercises of the tag, or an error message. */
sealed class ExerciseListState {
    object Loading : ExerciseListState()
    class Success(val exercises: List<ExerciseDetails>) : ExerciseListState()
    class Error(val message: String) : ExerciseListState()
}
