/*
 * Lists the exercise home screen states: idle, loaded exercises, or a failure.
 */
package app.exercise.home

import app.core.AppError

sealed class HomeState {
    object Idle : HomeState()
    class Success(val exercises: List<exercise.model.ExerciseDetails>) : HomeState()
    class Error(val error: AppError) : HomeState()
}
