/*
 * Sets up the exercise player's control bar. The two seek buttons get a back or forward direction.
 * The previous, play and next buttons each get a white icon tint, their icon and a shadow in the
 * primary colour. setupControls is the only public entry point, and applyAll runs the steps in one
 * fixed order. Each step goes through the nullable binding, so nothing changes while the binding
 * is null.
 */
package app.exercise.play2

import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.layout.FlatLayoutUtils
import app.ui2.VideoSeekDirection
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.ExercisePlayVideoOptionView

fun ExercisePlayVideoOptionView.setupControls() {
    applyAll()
}

/**
 * Runs the seek steps first and last, with the three styled buttons between them; no step reads
 * another step's result.
 */
private fun ExercisePlayVideoOptionView.applyAll() {
    applyRewindSeek()
    stylePrevious()
    stylePlay()
    styleSkipForward()
    applyForwardSeek()
}

private fun ExercisePlayVideoOptionView.styleSkipForward() {
    binding?.btnNext?.iconTint = context.getCompatColor(R.color.white)
    binding?.btnNext?.iconRes = R.drawable.ic_skip_forward
    binding?.btnNext?.let {
        FlatLayoutUtils.applyShadow(
            it,
            context.dpToPx(2f).toInt(),
            context.getCompatColor(R.color.colorPrimary)
        )
    }
}

private fun ExercisePlayVideoOptionView.stylePlay() {
    binding?.btnPlayPause?.iconTint = context.getCompatColor(R.color.white)
    binding?.btnPlayPause?.iconRes = R.drawable.ic_play
    binding?.btnPlayPause?.let {
        // The play button's shadow is 4dp, twice the 2dp used for previous and next; dpToPx is
        // truncated by toInt, so 2.5px would become 2.
        FlatLayoutUtils.applyShadow(
            it,
            context.dpToPx(4f).toInt(),
            context.getCompatColor(R.color.colorPrimary)
        )
    }
}

private fun ExercisePlayVideoOptionView.stylePrevious() {
    binding?.btnPrevious?.iconTint = context.getCompatColor(R.color.white)
    binding?.btnPrevious?.iconRes = R.drawable.ic_skip_previous
    binding?.btnPrevious?.let {
        FlatLayoutUtils.applyShadow(
            it,
            context.dpToPx(2f).toInt(),
            context.getCompatColor(R.color.colorPrimary)
        )
    }
}

private fun ExercisePlayVideoOptionView.applyRewindSeek() {
    binding?.btnSeekMinus?.direction = VideoSeekDirection.SEEK_BACK
}

private fun ExercisePlayVideoOptionView.applyForwardSeek() {
    binding?.btnSeekPlus?.direction = VideoSeekDirection.SEEK_FORWARD
}
