package launcher

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.workout.workoutdetails.ui.WorkoutDetailsActivity

object WorkoutNavigator {
    /** Opens the details of the workout [workoutId] (extra key_workout_id). */
    fun openWorkout(context: Context, workoutId: Long) {
        context.startActivity(Intent(context, WorkoutDetailsActivity::class.java).putExtra("key_workout_id", workoutId))
    }
}
