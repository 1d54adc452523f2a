package app.model

/**
 * One bar of the progress chart: a day (weekly view) or a month (yearly view) starting at
 * [timestamp], with what was done in it.
 */
class RenmeNexSummary(
    timestamp: Long,
    val label: String,
    val longTitle: String,
    val subTitle: String?,
    val exerciseCount: Int,
    val workoutCount: Int,
    val isCurrent: Boolean,
    val isPictureAllowed: Boolean,
    val pictures: List<String>
) : DayItem(timestamp) {

    /** The bar height: exercises and workouts together. */
    val count get() = exerciseCount + workoutCount

    /** An empty bar shows no number. */
    val showCount get() = count > 0
}
