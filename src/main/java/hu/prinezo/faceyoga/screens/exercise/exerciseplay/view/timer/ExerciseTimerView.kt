/*
 * A view that runs an optional CountdownTimer and shows its count as "total/remaining" text,
 * playing a tick sound on each step and a completion sound at the end when the sound mode is
 * enabled. Timer events arrive through one callback object and become TimerState values sent to
 * timerStateListener. Once the state reaches CLOSED, no further state is reported. Callers are
 * expected to call load first, and only then start or setRunning, because each of those does
 * nothing while no timer exists.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.timer

import android.content.Context
import android.util.AttributeSet
import fc.CountdownTimer
import fc.TimerCallback
import fc.TimerStateListener
import hu.prinezo.faceyoga.R
import ic.SoundModes
import jc.SoundMode
import kotlinx.android.synthetic.main.view_exercisetimer.view.*
import base.BaseLayoutView
import yj.AndroidSoundPlayer
import yj.SoundController
import yj.SoundEffects

class ExerciseTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLayoutView(context, attrs, defStyleAttr) {

    /**
     * Null until load creates a timer, and null again after clearTimer; every public method
     * tolerates the null case.
     */
    private var timer: CountdownTimer? = null
    var timerStateListener: TimerStateListener? = null

    private var soundController = SoundController(AndroidSoundPlayer(context), SoundEffects())
    /**
     * Routes CountdownTimer events into this view; every lifecycle event goes through
     * setTimerState, so the CLOSED guard applies to all of them.
     */
    private var timerCallback = object : TimerCallback {
        override fun onTick(elapsedSteps: Int, totalSteps: Int) = this@ExerciseTimerView.onTick(elapsedSteps, totalSteps)
        override fun onCompleted() = this@ExerciseTimerView.onCompleted()
        override fun onLoaded() = setTimerState(TimerState.LOADED)
        override fun onPlaying() = setTimerState(TimerState.PLAYING)

        override fun onPaused() {
            setTimerState(TimerState.PAUSED)
        }

        override fun onClosed() {
            setTimerState(TimerState.CLOSED)
        }
    }

    /**
     * Without a timer this reads false, currentPosition reads 0 and duration reads null, so
     * callers can add the duration with a fallback of 0.
     */
    val hasTimer: Boolean
        get() = timer?.hasTimer() ?: false

    val currentPosition: Long
        get() = timer?.position() ?: 0L

    val duration: Long?
        get() = timer?.duration()

    private var timerState: TimerState = TimerState.IDLE
    var soundMode: SoundMode = SoundModes.Default.create()

    override val layoutRes: Int
        get() = R.layout.view_exercisetimer

    /**
     * The previous timer is released before the shared callback is handed to a new one. Seconds
     * become whole milliseconds, for example 1.5 gives 1500, and a null value stays null.
     */
    private fun createTimer(count: Int?, seconds: Double?) {
        timer?.release()
        timer = null
        timer = CountdownTimer(count, seconds?.let { (it * 1000).toLong() }, timerCallback)
    }

    /**
     * The text puts the total first and the remaining count second, so timerValue is the count
     * passed to playTick.
     */
    private fun updateDisplay(timerValue: Int, startValue: Int) {
        val text = "$startValue/$timerValue"
        tvTimer.text = text
        if(soundMode.isEnabled()) soundController.playTick(timerValue)
    }

    private fun onCompleted() {
        if(soundMode.isEnabled()) soundController.playComplete()
        setTimerState(TimerState.COMPLETED)
    }

    /**
     * For example, 3 elapsed steps of 10 shows "10/7" and plays the tick for 7.
     */
    private fun onTick(elapsedSteps: Int, totalSteps: Int) {
        updateDisplay(totalSteps - elapsedSteps, totalSteps)
    }

    /**
     * Writes the state unconditionally; only setTimerState applies the CLOSED check.
     */
    private fun setState(state: TimerState){
        timerState = state
        timerStateListener?.onStateChanged(state)
    }

    // Once closed, the timer ignores further state changes
    private fun setTimerState(state: TimerState){
        if(timerState != TimerState.CLOSED) setState(state)
    }

    /**
     * Reports IDLE before the old timer is replaced and LOADED after; if the view is already
     * CLOSED, both reports are dropped.
     */
    fun load(count: Int?, seconds: Double?) {
        setTimerState(TimerState.IDLE)
        createTimer(count, seconds)
        setTimerState(TimerState.LOADED)
    }

    fun clearTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Does nothing when no timer is loaded.
     */
    fun setRunning(running: Boolean) {
        if (running) {
            timer?.resume()
        } else {
            timer?.pause()
        }
    }

    fun start(){
        timer?.start()
    }
}
