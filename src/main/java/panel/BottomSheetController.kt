/*
 * Wraps the behaviour attached to a single view. The constructor sets the starting state, and the
 * other methods read or change it through that behaviour.
 */
package panel

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives a view as a bottom sheet (the view must sit in a CoordinatorLayout): toggles it between
 * collapsed and expanded and reports the slide offset (0 collapsed, 1 expanded).
 */
class BottomSheetController(view: View, collapsed: Boolean) {

    /**
     * from throws IllegalArgumentException when the view's layout params carry no
     * BottomSheetBehavior.
     */
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)

    init {
        behavior.state = if (collapsed) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    fun setEnabled(enabled: Boolean) {
        behavior.isDraggable = enabled
        // Disabling also collapses the sheet, so a disabled sheet never stays open.
        if (!enabled) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun toggle() {
        // Any state but expanded, such as settling or dragging, leads to expanding.
        behavior.state = if (isExpanded()) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    fun isExpanded() = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun setOnSlideListener(listener: (Float) -> Unit) {
        // Each call adds another callback, and earlier listeners stay attached.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> listener(1f)
                    BottomSheetBehavior.STATE_COLLAPSED -> listener(0f)
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets between hidden and collapsed are negative; the clamp reports them as 0.
                listener(slideOffset.coerceIn(0f, 1f))
            }
        })
    }
}
