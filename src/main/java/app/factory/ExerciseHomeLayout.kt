/*
 * Adjusts the exercise home layout: it adds status bar padding, sets the title and the two tab
 * titles, and sets margins derived from the toolbar container's measured height. Each step reads
 * the fragment's binding and does nothing where a view is null. The margins are applied at once if
 * the container is already measured. Otherwise they wait for the first global layout that gives
 * the container a nonzero size.
 */
package app.factory

import android.view.ViewTreeObserver
import app.ui.context.dpToPx
import exercise.model.ExerciseType
import exercise.model.getDisplayTextPlural
import hu.prinezo.faceyoga.R
import app.extensions.addStatusBarPadding
import app.extensions.setBottomMargin
import app.extensions.setTopMargin

fun setupExerciseHomeLayout(fragment: ExerciseHomeFragment) {
    fragment.setupCoordinatorLayout()
    fragment.setupTitle()
    fragment.setupTabs()
    fragment.waitForLayoutThenApplyInsets()
}

// The insets depend on the toolbar container's height, so wait until it has been measured.
private fun ExerciseHomeFragment.waitForLayoutThenApplyInsets() {
    // Without a binding nothing is applied and no listener is registered.
    val view = binding?.toolbarContainer ?: return
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
        val measureValue = binding?.toolbarContainer?.height ?: 0
        applyAppBarTopInset(measureValue)
        applySwipeRefreshTopInset(measureValue)
        applyTextTopInset(measureValue)
    } else {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Global layout can fire several times before measurement. The listener stays
                // registered until the size is nonzero, then removes itself so the margins are
                // applied only once.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val measureValue = binding?.toolbarContainer?.height ?: 0
                    applyAppBarTopInset(measureValue)
                    applySwipeRefreshTopInset(measureValue)
                    applyTextTopInset(measureValue)
                }
            }
        })
    }
}

private fun ExerciseHomeFragment.applyAppBarTopInset(top: Int) {
    binding?.appBarLayout?.setTopMargin(top)
}

private fun ExerciseHomeFragment.applySwipeRefreshTopInset(top: Int) {
    binding?.swipeRefreshLayout?.setBottomMargin(top)
}

/**
 * For example, with a toolbar height of 56px, a filter container of 48px and 32dp at density 2
 * (64px), the top margin is 168px. If the filter container is not yet measured, its height counts
 * as 0.
 */
private fun ExerciseHomeFragment.applyTextTopInset(top: Int) {
    val measureValue = binding?.filterContainer?.height ?: 0
    binding?.tvEmptyMessage?.setTopMargin(
        top + measureValue + requireContext().dpToPx(32f).toInt()
    )
}

private fun ExerciseHomeFragment.setupCoordinatorLayout() {
    binding?.root?.addStatusBarPadding()
}

private fun ExerciseHomeFragment.setupTitle() {
    binding?.toolbar?.title?.text = getString(R.string.exercise_title_plural)
}

private fun ExerciseHomeFragment.setupTabs() {
    // These titles match the fragment's mapping, where position 0 is POSE and position 1 is
    // ROUTINE.
    binding?.viewId?.position0Title = ExerciseType.POSE.getDisplayTextPlural(requireContext())
    binding?.viewId?.position1Title = ExerciseType.ROUTINE.getDisplayTextPlural(requireContext())
}
