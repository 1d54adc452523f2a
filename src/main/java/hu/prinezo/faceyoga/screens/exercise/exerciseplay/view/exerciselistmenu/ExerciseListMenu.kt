/*
 * A bottom-sheet menu that shows the current exercise while collapsed and the full exercise list
 * while expanded, cross-fading between them as the sheet slides. The sheet controller is created
 * on the first peakHeight assignment. Until then isExpanded is false and taps on the toggle do
 * nothing. Changing exercises or selectedPosition keeps the list's highlight and the
 * current-exercise view pointing at the same index.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.exerciselistmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_exercise_list_menu.view.*
import model.ExerciseDetails
import base.BaseLayoutView
import util.ViewUtils
import bottomsheet.BottomSheetController

class ExerciseListMenu(
    context: Context,
    attrs: AttributeSet?
)  : BaseLayoutView(context, attrs) {
    var peakHeight: Int = 0
        set(value) {
            field = value
            setupBottomSheet()
            // setupBottomSheet creates the controller only once, so later assignments just change
            // the peak height.
            bottomSheetBehavior?.peakHeight = value
        }

    var bottomMargin: Int = 0
        set(value) {
            field = value
            ViewUtils.setBottomMargin(recyclerView, value)
        }

    var slideOffSetListener: ((Float) -> Unit)? = null

    var selectedPosition: Int = 0
        set(value) {
            field = value
            recyclerView.selectedPosition = value
            // An index outside the list gives null, which leaves the current view unchanged.
            currentExerciseView.exercise = exercises?.getOrNull(value)?.exercise
        }

    var exerciseCount: String? = null
        set(value) {
            field = value
            currentExerciseView.exerciseCount = value
        }

    var exercises: List<ExerciseDetails>? = null
        set(value) {
            field = value
            recyclerView.items = value
            // Re-running the setter picks the item at the kept index from the new list, so
            // position 2 shows that list's third item.
            selectedPosition = selectedPosition
        }

    var itemClickListener: ((exerciseIds: List<String>, position: Int) -> Unit)? = null
        set(value) {
            field = value
            recyclerView.itemClickListener = value
        }

    val isExpanded : Boolean
        get() = bottomSheetBehavior?.isExpanded ?: false

    private var bottomSheetBehavior: BottomSheetController? = null

    override val layoutRes: Int get() = R.layout.view_exercise_list_menu

    override fun initViews() {
        // Tapping either the toggle or the current-exercise view opens or closes the sheet.
        arrayOf(viewToggle, currentExerciseView).forEach {
            it.setOnClickListener { bottomSheetBehavior?.toggle() }
        }
    }

    fun setItemSelectionEnabled(isEnabled: Boolean) {
        recyclerView.setItemSelectionEnabled(isEnabled)
    }

    private fun setupBottomSheet() {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetController(this).apply {
                // The list starts transparent, hidden and disabled to match the collapsed state.
                recyclerView.applyAlpha(0f)

                // Cross-fade the full list and the current exercise while sliding
                setOnSlideOffsetListener { slideOffSet ->
                    slideOffSetListener?.invoke(slideOffSet)

                    recyclerView.applyAlpha(slideOffSet)
                    // At offset 0.25 the list is at alpha 0.25 and the current exercise at 0.75.
                    currentExerciseView.applyAlpha(1f - slideOffSet)
                }
            }
        }
    }

    private fun View.applyAlpha(alpha: Float) {
        this.alpha = alpha
        // At zero alpha the view is hidden and disabled, so an invisible list takes no taps.
        ViewUtils.setVisible(this, alpha>0)
        isEnabled = alpha > 0
    }
}
