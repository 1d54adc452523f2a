/*
 * Pairs a seek icon with a signed offset in seconds; the two presets step 10 s back (-10) or
 * forward (10).
 */
package app.ui2

import hu.prinezo.faceyoga.R

data class VideoSeekDirection(
    val imageRes: Int,
    val seekDurationSec: Int
) {
    companion object {
        val SEEK_BACK = VideoSeekDirection(
            R.drawable.ic_seek_back,
            -10
        )
        val SEEK_FORWARD = VideoSeekDirection(
            R.drawable.ic_seek_forward,
            10
        )
    }
}
