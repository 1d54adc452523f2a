/*
 * Plays an exercise video and then a countdown timer in one view, keeping a single PlayState that
 * decides what is shown. Player callbacks (N) and timer state changes both end in
 * setExercisePlayState, which stores the state and runs updateViews to notify the listener, toggle
 * visibility and start or stop position polling. Progress combines the player position and the
 * timer position, divided by a total duration that is computed once the player is ready. The
 * expected order is loadVideo, then a READY report from the player, which fixes the duration. When
 * the state reaches COMPLETED, playback stops and restart runs.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.video

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import cc.PlayState
import ei.VideoPlayer
import f4.c2_2
import fc.TimerStateListener
import gc.ExerciseVideoViewListener
import gc.VideoOptionListener
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.timer.TimerState
import ic.SoundModes
import jc.SoundMode
import kotlinx.android.synthetic.main.view_video.view.*
import base.BaseLayoutView
import sb.clear
import sb.setVisible
import sb.showIf
import tb.Logs
import tb.setDebouncedClick

class ExerciseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseLayoutView(context, attrs), c2_2.c_2 {

    /**
     * Built in the initializer with playerView and this view as its callback target, so playback
     * events come back through N.
     */
    private val exercisePlayer = VideoPlayer(context, playerView, this)
    var exerciseVideoViewListener: ExerciseVideoViewListener? = null
    /**
     * Zero means not yet known; initDuration fills it only while it is zero, and clearDuration and
     * loadVideo reset it.
     */
    private var totalDuration: Long = 0L
    /**
     * Milliseconds from the start of the video, including the time the timer has run.
     */
    var currentPosition: Long = 0L
        private set
    private var playState: PlayState = PlayState.IDLE

    /**
     * Runs the position polling loop; startPositionUpdates and close clear its pending callbacks.
     */
    private val handler = Handler()

    var title: String? = null
    set(value) {
        field = value
        videoOptionView.setTitle(value)
    }

    override val layoutRes: Int
        get() = R.layout.view_video

    /**
     * One sound setting is applied to both the player and the timer, so they stay in step.
     */
    var exerciseSound: SoundMode = SoundModes.Default.create()
        set(value) {
            field = value
            exercisePlayer.setSoundMode(value)
            timerView.soundMode = value
        }

    override fun setupClicks() {
        // Only PLAYING, PAUSED and COMPLETED are mapped; any other timer state returns early and
        // leaves playState unchanged.
        timerView?.timerStateListener = object : TimerStateListener {
            override fun onStateChanged(newState: TimerState) {
                val exerciseState = when(newState){
                    TimerState.PLAYING -> PlayState.TIMER_PLAYING
                    TimerState.PAUSED -> PlayState.TIMER_PAUSED
                    TimerState.COMPLETED -> PlayState.COMPLETED
                    else -> return
                }
                setExercisePlayState(exerciseState)
            }
        }
        videoOptionView.setListener(object : VideoOptionListener {
            override fun onReplay() {
                exerciseVideoViewListener?.onReplay()
            }

            override fun onExit() {
                exerciseVideoViewListener?.onExit()
            }
        })
        // Skips the video; updateViews shows this button only while a video plays and a timer is
        // loaded.
        btnSkipVideo.setDebouncedClick(true) {
            exerciseVideoViewListener?.onSkip()
        }
    }

    /**
     * The timer is hidden until a state that uses the timer makes it visible.
     */
    override fun onLayoutReady() {
        timerView.setVisible(false)
    }

    /**
     * Runs after every state change, so polling is restarted each time and COMPLETED triggers
     * onCompleted.
     */
    private fun updateViews(){
        Logs.debug("PLAY_TEST", "state: $playState")
        exerciseVideoViewListener?.onPlayStateChanged(playState)
        startPositionUpdates(playState.tracksPosition())
        timerView.setVisible(playState.usesTimer())
        playerView.setVisible(playState.usesVideo())
        progressBarVV.showIf(playState.isLoading())
        tvVVError.showIf(playState.hasError())
        btnSkipVideo.setVisible(timerView.hasTimer && playState == PlayState.VIDEO_PLAYING)
        if(playState == PlayState.COMPLETED) onCompleted()
    }

    /**
     * Called when the video ends; the timer starts only if the video was playing or loading. The
     * state then changes through the timer's PLAYING callback, not here.
     */
    private fun resumeTimer(){
        if(playState == PlayState.VIDEO_PLAYING || playState.isLoading()){
            timerView?.setRunning(true)
        }
    }

    private fun onCompleted(){
        updatePlayback(false)
        restart()
    }

    // Polls video and timer positions every 30 ms while enabled
    private fun startPositionUpdates(play: Boolean) {
        handler.clear()
        if (play) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    handler.postDelayed(this, 30)
                    val playerPosition = exercisePlayer.currentPosition()
                    val elapsed = playerPosition + timerView.currentPosition
                    updatePosition(elapsed)
                }
            }, 0)
        }
    }

    /**
     * For example, a 20000 ms video and a 30000 ms timer give 50000; with no timer, only the video
     * length counts.
     */
    private fun initDuration(){
        if(totalDuration == 0L){
            totalDuration = exercisePlayer.duration() + (timerView.duration ?: 0)
            setExercisePlayState(PlayState.LOADED)
        }
    }

    private fun clearDuration(){
        totalDuration = 0
    }

    private fun updatePosition(position: Long) {
        currentPosition = position
        // Progress stays at 0 until the duration is known, which avoids dividing by zero; 15000 of
        // 50000 gives 0.3.
        val progress = if (totalDuration > 0L) position.toFloat() / totalDuration else 0f
        exerciseVideoViewListener?.onProgress(progress)
    }

    private fun setExercisePlayState(state: PlayState){
        playState = state
        updateViews()
    }

    /**
     * True once more than 2500 ms of combined time has passed.
     */
    fun isPastStartThreshold() = currentPosition > 2500L

    fun restart(){
        // Read before the state is overwritten with LOADED, so it reflects the state restart was
        // called from.
        val wasPlaying = playState.tracksPosition()
        setExercisePlayState(PlayState.LOADED)
        exercisePlayer.prepare()
        timerView?.start()
        updatePosition(0L)
        updatePlayback(wasPlaying)
    }

    fun releasePlayer(){
        exercisePlayer.release()
    }

    /**
     * Does nothing unless the state is active; video states drive the player, and only non-video
     * timer states drive the timer.
     */
    fun updatePlayback(playing: Boolean) {
        if(playState.isActive()){
            if(playState.usesVideo()){
                exercisePlayer.setPlaying(playing)
            }
            else if(playState.usesTimer()){
                timerView.setRunning(playing)
            }
        }
    }

    fun refreshPlayback(){
        updatePlayback(playState.resumeOnStart())
    }

    /**
     * Player events are ignored unless the state involves the video, loading or an active player,
     * so late player reports cannot replace timer states. READY sets the duration and then a
     * playing or paused state. BUFFERING from VIDEO_PAUSED clears the duration so it is computed
     * again. ENDED hands over to the timer without changing the state. Other codes set ERROR only
     * if the player has failed.
     */
    override fun N(playWhenReady: Boolean, playbackState: Int) {
        if (playState.usesVideo() || playState.isLoading() || playState.isPlayerActive()) {
            val newPlayState = when (playbackState) {
                READY -> {
                    initDuration()
                    if(playWhenReady) PlayState.VIDEO_PLAYING else PlayState.VIDEO_PAUSED
                }
                BUFFERING -> {
                    if(playState == PlayState.VIDEO_PAUSED) clearDuration()
                    PlayState.LOADING
                }
                ENDED -> resumeTimer().let { return }
                else -> if(exercisePlayer.isFailed) PlayState.ERROR else return
            }
            setExercisePlayState(newPlayState)
        }
    }

    /**
     * State, position and duration are reset before loading. The count goes to both the player and
     * the timer.
     */
    fun loadVideo(videoId: String, videoUrl: String?, count: Int?, seconds: Double?) {
        setExercisePlayState(PlayState.IDLE)
        updatePosition(0L)
        clearDuration()
        exercisePlayer.load(videoId, videoUrl, count)
        timerView.load(count, seconds)
    }

    /**
     * Stops the player, timer and polling before CLOSED is published.
     */
    fun close(){
        exercisePlayer.stop()
        timerView?.clearTimer()
        handler.clear()
        setExercisePlayState(PlayState.CLOSED)
    }

    /**
     * Codes compared with playbackState in N.
     */
    companion object {
        // Player playback states
        private const val BUFFERING = 2
        private const val READY = 3
        private const val ENDED = 4
    }
}
