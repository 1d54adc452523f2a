package playlist

/** Hears taps on the play screen's playlist rows. */
interface PlaylistListener {
    fun onItemClick()
}
