/*
 * States of a workout list: loading, the loaded workouts, or an error message.
 */
package state

import workoutdata.Workout

sealed class WorkoutListState {
    object Loading : WorkoutListState()
    data class Success(val items: List<Workout>) : WorkoutListState()
    data class Error(val message: String) : WorkoutListState()
}
