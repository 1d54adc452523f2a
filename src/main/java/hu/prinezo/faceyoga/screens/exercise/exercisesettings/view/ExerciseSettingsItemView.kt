/*
 * A list row view that shows a title, an optional hint and a check image. Title and hint are read
 * from XML attributes when the view is built and can be replaced later through the properties. The
 * check image is changed only through setChecked.
 */
package hu.prinezo.faceyoga.screens.exercise.exercisesettings.view

import android.content.Context
import android.util.AttributeSet
import base.BaseLayoutView
import extensions.setCheckedOrUnchecked
import extensions.setVisibleOrGone
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_exercise_settings_item.view.imgCheckES
import kotlinx.android.synthetic.main.view_exercise_settings_item.view.tvHintES
import kotlinx.android.synthetic.main.view_exercise_settings_item.view.tvTitleES

class ExerciseSettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutView(
    context,
    attrs,
    defStyleAttr
) {

    override val layoutRes: Int get() {
        return R.layout.view_exercise_settings_item
    }

    var title: String? = null
        set(value) {
            field = value
            tvTitleES.text = value
        }

    var hint: String? = null
        set(value) {
            field = value
            tvHintES.text = value
            // Visibility follows only whether a hint exists, so a null hint hides the view.
            tvHintES.setVisibleOrGone(value != null)
        }

    private var checked = false
    /**
     * The title and hint setters touch child views, so they must exist by the time this block
     * runs.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ExerciseSettingsItemView,
            0, 0
        ).apply {

            try {
                // Styleable indices: 1 is the title, 0 is the hint
                title = getString(1)
                hint = getString(0)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }
    }
    fun setChecked(value: Boolean) {
        // The image is updated only on a real change; because checked starts false, a first
        // setChecked(false) leaves the image as the layout drew it.
        if (checked != value) {
            checked = value
            imgCheckES.setCheckedOrUnchecked(checked)
        }
    }
}
