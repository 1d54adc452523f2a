/*
 * Formats seconds as elapsed time; 75.9 truncates to 75, giving "01:15".
 */
package app.core

import android.text.format.DateUtils

object DurationFormatter {

    fun formatDuration(timestampSeconds: Double): String {
        // Below one second, NaN and infinity show "00:00".
        return if (timestampSeconds < 1 || timestampSeconds.isNaN() || timestampSeconds.isInfinite()) "00:00" else DateUtils.formatElapsedTime(timestampSeconds.toLong())
    }
}
