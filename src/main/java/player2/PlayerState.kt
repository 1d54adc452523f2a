/*
 * Sorts PlayerState values into the groups the UI checks, and picks the play or pause icon.
 */
package player2

import hu.prinezo.faceyoga.R

fun PlayerState.isClosed() = this == PlayerState.CLOSED

/**
 * LOADED and COMPLETED count as paused along with PAUSED, and the icon below shows play for every
 * state except PLAYING.
 */
fun PlayerState.isInPausedState() =
    this == PlayerState.LOADED || this == PlayerState.PAUSED || this == PlayerState.COMPLETED

fun PlayerState.isPlaying() = this == PlayerState.PLAYING

fun PlayerState.isLoading() = this == PlayerState.LOADING

fun PlayerState.isCompleted() = this == PlayerState.COMPLETED

fun PlayerState.isError() = this == PlayerState.ERROR

fun PlayerState.getPlayPauseIconRes() = when (this) {
    PlayerState.PLAYING -> R.drawable.ic_pause
    else -> R.drawable.ic_play
}
