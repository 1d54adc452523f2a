package playback

import player2.PlayerState

/** What ExercisePlayVideoView reports to its screen: player states and the playback position. */
interface ExercisePlayVideoListener {
    fun onStateChanged(state: PlayerState)

    fun onProgress(positionSeconds: Double, durationSeconds: Double)
}
