/*
 * Starts the exercise player screen from any Context. The public extension gets an intent from the
 * private helper and starts it at once. The intent carries the ExercisePlayBundle under a fixed
 * extra key.
 */
package app.injection

import android.content.Context
import android.content.Intent
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity

fun Context.startExercisePlayActivity(exerciseDetailsBundle: ExercisePlayBundle) {
    startActivity(createExercisePlayIntent(this, exerciseDetailsBundle))
}

private fun createExercisePlayIntent(
    context: Context,
    bundle: ExercisePlayBundle
): Intent {
    return Intent(context, ExercisePlayActivity::class.java).apply {
        putExtra(
            "key_exercise_bundle",
            bundle
        )
    }
}
