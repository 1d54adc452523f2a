package player

import player2.PlayerState

/** Hears every state change of a [VideoPlayerController]. */
interface VideoPlayerListener {
    fun onStateChanged(state: PlayerState)
}
