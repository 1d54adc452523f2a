package app.core

object TimeUtils {

    fun nowTimestamp(): Long = System.currentTimeMillis()

    /** The start (local midnight) of the day holding [timestamp]. */
    fun dayRangeStart(timestamp: Long): Long = DateUtils.startOfDay(timestamp)
}
