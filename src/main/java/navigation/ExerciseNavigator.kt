package navigation

import android.content.Context
import android.content.Intent
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity

/** Builds the intent of the exercise player for a playlist bundle (extra "key_exercise_bundle"). */
object ExerciseNavigator {
    fun createIntent(context: Context, bundle: ExercisePlayBundle): Intent =
        Intent(context, ExercisePlayActivity::class.java).putExtra("key_exercise_bundle", bundle)
}
