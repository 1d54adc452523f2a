/*
 * Supplies demo data: a fixed list of four storage image addresses, and random counts that stay
 * zero for times not yet reached. Both count methods compare the given time with the current
 * clock, so the same argument yields 0 before that moment and a random value afterwards.
 */
package demo

import app.core.AppRandom

class DemoContent(
    private val appRandom: AppRandom
) {
    fun getDemoImageUrls(): List<String> = listOf(
        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Demo%2FSimulator%20Screen%20Shot%20-%20iPhone%2012%20-%202021-12-07%20at%2010.10.22.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Demo%2FSimulator%20Screen%20Shot%20-%20iPhone%2012%20-%202021-12-07%20at%2010.11.41.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Demo%2FSimulator%20Screen%20Shot%20-%20iPhone%2012%20-%202021-12-07%20at%2010.11.50.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Demo%2FSimulator%20Screen%20Shot%20-%20iPhone%2012%20-%202021-12-07%20at%2010.12.14.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
    )

    /**
     * A time equal to the current millisecond is not counted as past and gives 0; otherwise the
     * range comes from appRandom.randomInt(5, 20).
     */
    fun randomLargeCount(time: Long): Int {
        return if (time.isBeforeNow()) {
            appRandom.randomInt(5, 20)
        } else 0
    }

    fun randomSmallCount(time: Long): Int {
        return if (time.isBeforeNow()) {
            appRandom.randomInt(1, 5)
        } else 0
    }

    /**
     * Compares against wall-clock milliseconds since the epoch, so callers must pass times in that
     * unit and the result follows device clock changes.
     */
    private fun Long.isBeforeNow(): Boolean {
        return this < System.currentTimeMillis()
    }
}
