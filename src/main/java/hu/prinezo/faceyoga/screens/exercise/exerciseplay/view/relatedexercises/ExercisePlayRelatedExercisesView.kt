/*
 * Assigning the list rebuilds the container from scratch, with one related-exercise row per entry
 * in list order. The whole view is then shown only when the list is non-empty.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.relatedexercises

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.ViewExercisePlayRelatedExercisesBinding
import app.exercise.play.ExercisePlayRelatedView
import exercise.model.ExerciseDetails
import hu.prinezo.faceyoga.R
import ui.base.BindingFrameLayout
import viewext.showOrGone

/**
 * A titled column of ExercisePlayRelatedView rows; hidden while there is no related exercise.
 */
class ExercisePlayRelatedExercisesView(context: Context, attrs: AttributeSet?) :
    BindingFrameLayout<ViewExercisePlayRelatedExercisesBinding>(context, attrs) {

    var relatedExercises: List<ExerciseDetails> = emptyList()
        set(value) {
            field = value
            // Removing the old rows first keeps repeated assignments from stacking duplicate rows.
            binding?.exerciseContainer?.removeAllViews()
            value.forEach { details ->
                binding?.exerciseContainer?.addView(ExercisePlayRelatedView(context).apply { exercise = details })
            }
            // This hides the view itself, not just the container. If the binding does not exist
            // yet, the safe calls add no rows, but the stored list and the visibility still
            // update.
            showOrGone(value.isNotEmpty())
        }

    override fun createBinding() =
        ViewExercisePlayRelatedExercisesBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        binding?.title?.setText(R.string.exercise_related_title)
    }
}
