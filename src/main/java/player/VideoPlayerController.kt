/*
 * Drives an ExoPlayer on a PlayerView and reports playback as PlayerState changes to the listener.
 * Setting a media URL releases any current player, then creates a new one, prepares it with a
 * media source for that URL and attaches a fresh event listener. Player events are mapped to
 * states, and updateState drops repeats and ignores every change once the state is closed. The
 * player is null until a URL loads and again after stopping, so the control calls do nothing then.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.C
import media.MediaSourceFactory
import player2.PlayerState
import player2.isClosed
import player2.isInPausedState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

class VideoPlayerController(
    private val context: Context,
    private val playerView: PlayerView,
    private val listener: VideoPlayerListener
) {

    private val mediaSourceFactory = MediaSourceFactory(context)

    private var player: SimpleExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * Kept so the same listener instance can be removed before the player is released or rebound.
     */
    private var playerListener: Player.EventListener? = null
    private var mediaUrl: String? = null

    var state: PlayerState = PlayerState.IDLE
        private set

    private fun restartPlayback() {
        stopPlayback()
        loadMedia()
    }

    private fun attachPlayerListener() {
        playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Once the state is closed, later player events report nothing.
                if (state.isClosed()) {
                    return
                }

                when (playbackState) {
                    Player.STATE_BUFFERING -> updateState(PlayerState.LOADING)
                    Player.STATE_READY -> {
                        updateState(if (playWhenReady) PlayerState.PLAYING else PlayerState.PAUSED)
                        applyPlayWhenReadyToPlayer()
                    }
                    Player.STATE_ENDED -> {
                        // On end, playback is halted, COMPLETED is reported and the position
                        // rewinds to 0, so a later play restarts from the beginning.
                        setPlayerPlayWhenReady(false)
                        updateState(PlayerState.COMPLETED)
                        seekToStart()
                    }
                    else -> {
                        // Any other code reports ERROR only when player?.playerError returns non-null.
                        if (player?.playerError != null) {
                            updateState(PlayerState.ERROR)
                        }
                    }
                }
            }
        }.also { player?.addListener(it) }
    }

    private fun applyPlayWhenReadyToPlayer() {
        player?.playWhenReady = getPlayWhenReady()
    }

    private fun getPlayWhenReady(): Boolean = player?.playWhenReady ?: false

    private fun preparePlayer(url: String) {
        playerView.player = player
        mediaSource = mediaSourceFactory.createMediaSource(url)
        player?.setMediaSource(mediaSource!!)
        player?.prepare()
    }

    private fun detachPlayerListener() {
        playerListener?.let { player?.removeListener(it) }
    }

    private fun setPlayerPlayWhenReady(shouldPlay: Boolean) {
        player?.playWhenReady = shouldPlay
    }

    private fun updateState(newState: PlayerState) {
        if (state.isClosed()) {
            return
        }
        // Repeated states are not re-sent, so the listener only sees transitions.
        if (state != newState) {
            notifyState(newState)
        }
    }

    private fun notifyState(newState: PlayerState) {
        state = newState
        listener.onStateChanged(newState)
    }

    private fun loadMedia() {
        // Without a URL nothing loads, so setMediaUrl(null) only stops playback and releases the
        // player.
        val url = mediaUrl ?: return

        if (player == null) {
            player = mediaSourceFactory.createPlayer()
        }

        updateState(PlayerState.LOADING)
        preparePlayer(url)
        rebindListeners()
        // Playback starts automatically unless state.isInPausedState() holds; this is checked
        // after LOADING was requested.
        if (!state.isInPausedState()) {
            setPlayerPlayWhenReady(true)
        }
    }

    private fun rebindListeners() {
        detachPlayerListener()
        attachPlayerListener()
    }

    fun stopPlayback() {
        detachPlayerListener()
        setPlayerPlayWhenReady(false)
        mediaSource = null
        // Stop comes before release, then the reference is dropped so loadMedia creates a new
        // player next time.
        player?.stop()
        player?.release()
        player = null
    }

    fun close() {
        stopPlayback()
        // After CLOSED is set, updateState rejects every further state, including those from a
        // later setMediaUrl.
        updateState(PlayerState.CLOSED)
    }

    // Metrics
    fun getCurrentPositionSeconds(): Double {
        // Milliseconds to seconds: 2500 ms gives 2.5; with no player the result is 0.0.
        return (player?.currentPosition ?: 0L) / 1000.0
    }

    fun getDurationSeconds(): Double {
        val duration = player?.duration ?: 0L
        // C.TIME_UNSET marks an unknown duration and is returned as 0.0 rather than converted.
        if (duration == C.TIME_UNSET) return 0.0
        return duration / 1000.0
    }

    fun hasPassedThreshold(): Boolean {
        // True once the position reaches 2.5 s, for example at 2500 ms.
        return getCurrentPositionSeconds() >= PLAYER_PROGRESS_REPORT_THRESHOLD
    }

    // Playback Controls
    fun seekToStart() {
        player?.seekTo(0)
    }

    fun pause() {
        setPlayerPlayWhenReady(false)
    }

    fun togglePlayback() {
        // Plays when state.isInPausedState() is true, otherwise pauses; the reported state changes
        // only when the player later fires an event.
        setPlayerPlayWhenReady(state.isInPausedState())
    }

    fun seekToSeconds(seconds: Double) {
        // Seconds to milliseconds with truncation: 1.5 s seeks to 1500 ms.
        val position = (seconds * 1000).toLong()
        player?.seekTo(position)
    }

    fun seekBySeconds(delta: Double) {
        val current = getCurrentPositionSeconds()
        // No clamping here: at 1.0 s, a delta of -5 passes -4000 ms to seekTo.
        seekToSeconds(current + delta)
    }

    // Data
    fun setMediaUrl(url: String?) {
        mediaUrl = url
        // Any call, even with the same URL, tears down and rebuilds the player.
        restartPlayback()
    }

    companion object {
        private const val PLAYER_PROGRESS_REPORT_THRESHOLD = 2.5
    }
}
