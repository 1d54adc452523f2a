/*
 * Provides the tap-to-toggle control overlay for exercise video playback. Its buttons forward
 * clicks to the listener, and a Handler hides the overlay after a delay. Setting videoPlayState
 * refreshes the play/pause button and brings the controls back. The controlsVisible flag is set to
 * true only once showView's lambda runs, and to false only when a posted hide runs, and
 * onViewClick reads it to choose between showing and hiding.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import ui.base.BindingFrameLayout
import app.core.setOnVisualClickListener as bindClick
import app.core.DurationFormatter
import app.databinding.PlayVideoOptionBinding
import exercise.model.ExerciseDetails
import app.extensions.cancelPendingCallbacks
import playback.ExercisePlayListener
import app.exercise.play2.setupControls
import player2.PlayerState
import player2.getPlayPauseIconRes
import player2.isLoading
import viewext.showOrGone
import viewext.showView

class ExercisePlayVideoOptionView(
    context: Context,
    attrs: AttributeSet?,
) : BindingFrameLayout<PlayVideoOptionBinding>(context, attrs) {

    /**
     * Each hide request calls cancelPendingCallbacks on the previous Handler and then replaces it
     * with a new one, so earlier scheduled hides are dropped.
     */
    private var hideHandler: Handler? = null
    private var controlsVisible = true
    /**
     * The setter runs updatePlayButton on every assignment, even an unchanged value, so each state
     * update shows the overlay again.
     */
    var videoPlayState: PlayerState = PlayerState.IDLE
        set(value) {
            field = value
            updatePlayButton()
        }

    var listener: ExercisePlayListener? = null

    private fun setNavButtonsVisible(visible: Boolean) {
        binding?.btnPrevious?.showOrGone(visible)
        binding?.btnNext?.showOrGone(visible)
    }

    private fun postHideControls(delayed: Boolean) {
        hideHandler?.cancelPendingCallbacks()
        // With delayed=true the overlay hides 2000 ms later; delayed=false still posts with zero
        // delay, so a tap hides it on a later message rather than synchronously.
        val delay = if (delayed) CONTROLS_AUTO_HIDE_DELAY_MS else 0L
        hideHandler = Handler().apply {
            postDelayed({
                binding?.root?.showView(visible = false, animate = true)
                controlsVisible = false
            }, delay)
        }
    }

    private fun scheduleHide() {
        postHideControls(delayed = true)
    }

    override fun onBindingReady() {
        setOnClickListener { onViewClick() }
        binding?.btnClose?.bindClick { listener?.onClose() }
        binding?.btnPlayPause?.bindClick { listener?.onPlayPause() }
        binding?.btnPrevious?.bindClick { listener?.onPrevious() }
        binding?.btnNext?.bindClick { listener?.onNext() }
        // The seek amount comes from each button's direction; if the binding or direction is null,
        // onSeek receives 0.
        binding?.btnSeekMinus?.bindClick { listener?.onSeek(binding?.btnSeekMinus?.direction?.seekDurationSec ?: 0) }
        binding?.btnSeekPlus?.bindClick { listener?.onSeek(binding?.btnSeekPlus?.direction?.seekDurationSec ?: 0) }
    }

    private fun updateNavigationButtons(list: List<ExerciseDetails>) {
        setNavButtonsVisible(list.size > 1)
    }

    /**
     * controlsVisible becomes true, and auto-hide is scheduled, only inside the lambda passed to
     * showView.
     */
    private fun showControls(autoHide: Boolean = true) {
        hideHandler?.cancelPendingCallbacks()
        binding?.root?.showView(visible = true, animate = true) {
            controlsVisible = true
            if (autoHide) scheduleHide()
        }
    }

    // Tapping the view toggles the controls overlay.
    private fun onViewClick() {
        if (controlsVisible) {
            postHideControls(delayed = false)
        } else {
            showControls(autoHide = true)
        }
    }

    private fun updatePlayButton() {
        binding?.btnPlayPause?.loading = videoPlayState.isLoading()
        binding?.btnPlayPause?.iconRes = videoPlayState.getPlayPauseIconRes()
        // Controls are first shown without auto-hide; the when below schedules hiding only for
        // PLAYING or ERROR, so any other state leaves them visible.
        showControls(autoHide = false)

        when (videoPlayState) {
            PlayerState.LOADING -> binding?.btnPlayPause?.loading = true
            PlayerState.PLAYING, PlayerState.ERROR -> scheduleHide()
            else -> {}
        }
    }

    override fun createBinding() = PlayVideoOptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        setupControls()
        // At setup the overlay starts visible and hides after the 2000 ms delay unless a tap or
        // state change intervenes.
        showControls(autoHide = true)
    }

    fun updateTimeText(seconds: Double, totalSeconds: Double) {
        val current = DurationFormatter.formatDuration(seconds)
        val total = DurationFormatter.formatDuration(totalSeconds)
        // Both values go through the same formatter and are joined as "current / total".
        binding?.tvVideoProgress?.text = "$current / $total"
    }

    /**
     * Previous and next are shown only when more than one exercise is given; an empty or
     * single-item list hides both.
     */
    fun setExercises(exercises: List<ExerciseDetails>) {
        updateNavigationButtons(exercises)
    }

    companion object {
        private const val CONTROLS_AUTO_HIDE_DELAY_MS = 2000L
    }
}
