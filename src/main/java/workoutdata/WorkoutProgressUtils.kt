package workoutdata

object WorkoutProgressUtils {
    /** Percent of the workout's items done (0-100); 0 for a workout with no items. */
    fun progressOf(media: WorkoutMedia): Int {
        if (media.items.isEmpty()) return 0
        val done = media.items.count { it.id in media.completedItemIds }
        return done * 100 / media.items.size
    }
}
