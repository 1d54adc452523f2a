/*
 * Displays a duration in minutes as text beside an icon, using one color for both the text and the
 * icon tint. Each public property pushes its value into the inflated binding from its setter. The
 * screen therefore shows only values assigned after construction, plus the default color applied
 * in the init block.
 */
package hu.prinezo.faceyoga.screens.view.duration

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.ui.context.getCompatColor
import app.databinding.ViewDurationBinding
import hu.prinezo.faceyoga.R

class AppDurationView : BindingFrameLayout<ViewBinding> {

    /**
     * Nullable, so assigning null shows the text "null", because toString runs on the nullable
     * value. The initial 0 is never written out, because a property initializer does not call the
     * setter.
     */
    var durationMinutes: Int? = 0
        set(value) {
            field = value
            updateDurationText()
        }

    @ColorRes
    var textColorRes: Int = R.color.colorPrimary
        set(value) {
            field = value
            applyTextColor()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createBinding(): ViewBinding = ViewDurationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Applies the default color once the initializers have run: onSetupViews runs inside the
        // base constructor, while textColorRes is still 0.
        applyTextColor()
    }

    private fun applyTextColor() {
        if (textColorRes == 0) return
        val color = context.getCompatColor(textColorRes)
        (binding as ViewDurationBinding?)?.durationText?.setTextColor(color)
        (binding as ViewDurationBinding?)?.icon?.imageTintList = ColorStateList.valueOf(color)
    }

    private fun updateDurationText() {
        (binding as ViewDurationBinding?)?.durationText?.text = durationMinutes.toString()
    }

}
