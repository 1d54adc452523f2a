package bj

import android.content.Context
import app.user.User
import hu.prinezo.faceyoga.R
import workoutdata.WorkoutMedia

/** A workout on its details screen with its author (null when not resolvable). */
data class WorkoutDetails(val workout: WorkoutMedia, val author: User?)

/** The start button's text: how many exercises the current part of the workout has. */
fun WorkoutMedia.format(context: Context): String =
    context.getString(R.string.workout_start_exercises, exercises.size)
