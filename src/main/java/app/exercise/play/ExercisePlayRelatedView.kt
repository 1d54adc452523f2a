/*
 * Item view for a related exercise. It inflates its layout binding into itself and gives the icon
 * a 10dp clipped rounded outline and the duration text the primary colour. It fills the thumbnail,
 * title and rounded duration minutes whenever exercise is set.
 */
package app.exercise.play

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.ViewExercisePlayRelatedExercisesItemBinding
import app.extensions.loadImage
import app.ui.context.dpToPx
import app.ui.setCornerRadius
import exercise.model.ExerciseDetails
import exercise.model.getDurationRoundedMinutes
import hu.prinezo.faceyoga.R
import ui.base.BindingFrameLayout

class ExercisePlayRelatedView(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<ViewBinding>(context, attrs) {

    /**
     * Setting it rebinds at once, and a null value passes nulls down to the widgets.
     */
    var exercise: ExerciseDetails? = null
        set(value) {
            field = value
            bindContent()
        }

    override fun createBinding(): ViewBinding {
        // Inflated with attachToParent true, so the layout is added to this view directly.
        val binding = ViewExercisePlayRelatedExercisesItemBinding.inflate(LayoutInflater.from(context), this, true)
        return binding
    }

    override fun onSetupViews() {
        applyStyle()
    }

    private fun applyStyle() {
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.icon?.setCornerRadius(context.dpToPx(10f))
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.icon?.clipToOutline = true
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.duration?.textColorRes = R.color.colorPrimary
    }

    /**
     * Each widget is reached through a nullable cast, so while binding is still null every line is
     * skipped.
     */
    private fun bindContent() {
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.icon?.loadImage(exercise?.exercise?.thumbnail)
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.title?.text = exercise?.exercise?.title
        (binding as ViewExercisePlayRelatedExercisesItemBinding?)?.duration?.durationMinutes = exercise?.exercise?.getDurationRoundedMinutes()
    }
}
