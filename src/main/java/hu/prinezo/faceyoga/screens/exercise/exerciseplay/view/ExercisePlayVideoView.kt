/*
 * Wraps a VideoPlayerController in a bound layout and relays its state and playback progress to a
 * listener. The controller is created in setupPlayer from onSetupViews, and because it is
 * lateinit, videoUrl and every public control method must only be used after that setup. On each
 * state change the view keeps the screen on while playing and toggles the error label. It then
 * calls refreshPlayback, which reports progress once and restarts the 30 ms polling loop only
 * while the player is playing.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import ui.base.BindingFrameLayout
import app.databinding.PlayVideoBinding
import app.extensions.cancelPendingCallbacks
import app.extensions.keepScreenOn
import playback.ExercisePlayVideoListener
import player.VideoPlayerController
import player.VideoPlayerListener
import player2.PlayerState
import player2.isError
import player2.isPlaying
import viewext.showOrGone

class ExercisePlayVideoView(
    context: Context,
    attrs: AttributeSet?,
) : BindingFrameLayout<PlayVideoBinding>(context, attrs) {
    private lateinit var videoPlayerHandler: VideoPlayerController
    private var progressHandler: Handler? = null

    /**
     * Assigning this before onSetupViews has run throws, because the setter reaches the lateinit
     * controller.
     */
    var videoUrl: String? = null
        set(value) {
            field = value
            videoPlayerHandler.setMediaUrl(value)
        }

    var listener: ExercisePlayVideoListener? = null

    private fun reportProgress() {
        val pos = videoPlayerHandler.getCurrentPositionSeconds()
        val dur = videoPlayerHandler.getDurationSeconds()
        notifyProgress(pos, dur)
    }

    private fun notifyProgress(pos: Double, dur: Double) {
        dispatchProgress(pos, dur)
    }

    private fun setupPlayer() {
        val playerView = binding!!.playerView
        videoPlayerHandler = VideoPlayerController(
            context,
            playerView,
            object : VideoPlayerListener {
                override fun onStateChanged(playerState: PlayerState) {
                    (context as Activity).keepScreenOn(playerState.isPlaying())
                    listener?.onStateChanged(playerState)
                    updateStatusLabel(playerState)
                    refreshPlayback()
                }
            }
        )
    }

    /**
     * Stopping first keeps at most one polling loop alive; the single report gives the listener
     * the current position even when paused.
     */
    private fun refreshPlayback() {
        stopProgressUpdates()
        reportProgress()
        if (videoPlayerHandler.state.isPlaying()) {
            startProgressUpdates()
        }
    }

    // Reschedules itself every 30 ms for as long as the handler is set.
    private fun startProgressUpdates() {
        progressHandler = Handler().apply {
            postDelayed(object : Runnable {
                override fun run() {
                    // The next run is posted through the field, so once stopProgressUpdates sets
                    // it to null, a run already executing does not reschedule.
                    progressHandler?.postDelayed(this, 30L)
                    reportProgress()
                }
            }, 0L)
        }
    }

    private fun stopProgressUpdates() {
        progressHandler?.cancelPendingCallbacks()
        progressHandler = null
    }

    private fun dispatchProgress(pos: Double, dur: Double) {
        listener?.onProgress(pos, dur)
    }

    private fun updateStatusLabel(playerState: PlayerState) {
        binding?.tvError?.showOrGone(playerState.isError())
    }

    override fun createBinding() = PlayVideoBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        setupPlayer()
    }

    fun releasePlayer() {
        videoPlayerHandler.close()
    }

    fun hasPassedThreshold(): Boolean {
        return videoPlayerHandler.hasPassedThreshold()
    }

    fun seekToStart() {
        videoPlayerHandler.seekToStart()
    }

    fun stopPlayback() {
        videoPlayerHandler.pause()
    }

    fun togglePlayback() {
        videoPlayerHandler.togglePlayback()
    }

    /**
     * Refreshing right after the seek sends the new position at once and resumes polling only if
     * still playing.
     */
    fun seekToPosition(position: Double) {
        videoPlayerHandler.seekToSeconds(position)
        refreshPlayback()
    }

    fun seekByOffset(offset: Double) {
        videoPlayerHandler.seekBySeconds(offset)
        refreshPlayback()
    }
}
