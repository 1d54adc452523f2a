/*
 * Two-tab selector backed by a view binding. Tapping either title selects that position, recolours
 * both titles, toggles the start and end markers and reports the position to
 * onPositionChangedListener. Every change goes through setSelectedPosition, which refreshes the
 * views before notifying, so the listener sees the finished state. Styling and the initial
 * selection of position 0 happen in onSetupViews, and the click handlers are attached in
 * onBindingReady. Each binding access is null-safe, so calls made while binding is null only
 * change fields.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.ViewTabBinding
import app.extensions.enableLayoutChanges
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R
import app.ui.layout.FlatLayoutUtils
import ui.base.BindingFrameLayout
import viewext.showOrGone

class AppTabLayout(context: Context, attrs: AttributeSet?) : BindingFrameLayout<ViewTabBinding>(context, attrs) {

    private var selectedPosition = 0

    /**
     * The value is stored even while the binding is null, and the setter pushes it to title0 only
     * when the binding exists.
     */
    var position0Title: String? = null
        set(value) {
            field = value
            binding?.title0?.text = value
        }

    var position1Title: String? = null
        set(value) {
            field = value
            binding?.title1?.text = value
        }

    var onPositionChangedListener: ((position: Int) -> Unit)? = null

    override fun createBinding() = ViewTabBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        applyStyles()
        // This also invokes the listener with 0 if one is already set at this point.
        setSelectedPosition(0)
    }
    
    private fun setSelectedPosition(position: Int) {
        // There is no check against the current value, so tapping the already selected tab reports
        // it again.
        selectedPosition = position
        refreshAll()
    }

    private fun refreshAll() {
        refreshViews()
        notifyPositionChanged()
    }

    private fun refreshViews() {
        updateSpaces()
        updateTextColors()
    }

    private fun applyStyles() {
        applyBackgrounds()
        applyDividerStyles()
    }

    private fun applyDividerStyles() {
        binding?.marker?.let { FlatLayoutUtils.setCornerRadius(it, context.dpToPx(10f)) }
        binding?.marker?.let { FlatLayoutUtils.setBackgroundColor(it, context.getCompatColor(R.color.colorBackground)) }
    }

    private fun applyBackgrounds() {
        binding?.root?.let { FlatLayoutUtils.setCornerRadius(it, context.dpToPx(12f)) }
        binding?.root?.let { FlatLayoutUtils.setBackgroundColor(it, context.getCompatColor(R.color.colorPrimary_008)) }
        binding?.contentView?.let { it.enableLayoutChanges() }
    }

    private fun notifyPositionChanged() {
        onPositionChangedListener?.invoke(selectedPosition)
    }

    private fun updateSpaces() {
        binding?.startMarker?.showOrGone(selectedPosition == 1)
        binding?.endMarker?.showOrGone(selectedPosition == 0)
    }

    private fun updateTextColors() {
        binding?.title0?.setTextColor(
            context.getCompatColor(
                if (selectedPosition == 0) R.color.colorAccent else R.color.colorTextSecondary
            )
        )
        binding?.title1?.setTextColor(
            context.getCompatColor(
                if (selectedPosition == 1) R.color.colorAccent else R.color.colorTextSecondary
            )
        )
    }

    override fun onBindingReady() {
        binding?.title0?.setOnClickListener { setSelectedPosition(0) }
        binding?.title1?.setOnClickListener { setSelectedPosition(1) }
    }

}
