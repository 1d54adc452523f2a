/*
 * Groups the playback settings for an exercise playlist, with an optional workout, into one
 * Serializable object.
 */
package app.workout.model

import app.playlist.AppPlaylist
import java.io.Serializable

data class ExercisePlayBundle(
    val playList: AppPlaylist,
    val shouldAutoStart: Boolean,
    val shouldShowWorkoutCounter: Boolean,
    val isExerciseManualChangeEnabled: Boolean,
    val workout: Workout?
) : Serializable {

    companion object {
        /**
         * Gives plain playlist playback with no auto-start, no workout counter, manual exercise
         * changes allowed and no workout.
         */
        fun forPlayList(playList: AppPlaylist): ExercisePlayBundle {
            return ExercisePlayBundle(
                playList,
                shouldAutoStart = false,
                shouldShowWorkoutCounter = false,
                isExerciseManualChangeEnabled = true,
                workout = null
            )
        }
    }
}
