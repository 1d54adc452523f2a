/*
 * Shows one exercise's thumbnail and title, with an optional counter label above them. Setting
 * either property refreshes the matching views at once.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.exerciselistmenu

import android.content.Context
import android.util.AttributeSet
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_exercise_current.view.*
import model.Exercise
import base.BaseLayoutView
import util.ViewUtils
import util.load

class CurrentExerciseView(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs) {
    var exerciseCount: String? = null
        set(value) {
            field = value

            // A null count hides the counter label instead of showing empty text.
            ViewUtils.showIf(tvExerciseCounterEC, value != null)
            tvExerciseCounterEC.text = value
        }

    var exercise: Exercise? = null
        set(value) {
            field = value
            updateViews()
        }

    override val layoutRes: Int get() = R.layout.view_exercise_current

    private fun updateViews() {
        // Assigning null leaves the previously shown thumbnail and title in place.
        exercise?.let {
            imgThumbnailEC.load(it.thumbnailUrl, false, true)
            tvExerciseTitleEC?.text = it.title
        }
    }

    override fun initViews() {
        // The thumbnail is shown only and is not enabled, and the root layout's background is
        // removed.
        imgThumbnailEC.isEnabled = false
        rootLayoutEC.background = null
    }
}
