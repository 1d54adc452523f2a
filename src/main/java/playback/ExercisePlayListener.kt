package playback

/** The controls of ExercisePlayVideoOptionView. */
interface ExercisePlayListener {
    fun onClose()

    fun onPlayPause()

    fun onPrevious()

    fun onNext()

    fun onSeek(seekSec: Int)
}
