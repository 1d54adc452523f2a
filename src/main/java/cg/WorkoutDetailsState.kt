package cg

import bj.WorkoutDetails

sealed class WorkoutDetailsState {
    object Loading : WorkoutDetailsState()

    /** [header] titles the exercise list: the current workout item's title. */
    data class Loaded(val details: WorkoutDetails, val header: String) : WorkoutDetailsState()
    data class Error(val message: String) : WorkoutDetailsState()
}
