/*
 * Maps each ExerciseType to its localized plural label; the when has no else branch, so every enum
 * value must be handled here.
 */
package exercise.model

import android.content.Context
import hu.prinezo.faceyoga.R

fun ExerciseType.getDisplayTextPlural(context: Context): String {
    return when (this) {
        ExerciseType.POSE -> context.getString(R.string.exercise_type_pose_plural)
        ExerciseType.ROUTINE -> context.getString(R.string.exercise_type_routine_plural)
    }
}
