package player2

/**
 * The state of the exercise video player, as VideoPlayerController reports it.
 */
enum class PlayerState {
    IDLE,
    LOADING,
    LOADED,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR,
    CLOSED
}
