package workoutdata

import android.content.Context
import app.extensions.showShareDialog
import app.user.User
import exercise.model.Exercise
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.services.network.dto.WorkoutItemDto

/** A workout of the list with its author (null when the author can't be resolved). */
data class Workout(val media: WorkoutMedia, val user: User?)

/**
 * A workout read from WorkoutDb: [items] in position order, each item's exercise ids in position
 * order; [completedItemIds] the items that WorkoutProgressDb holds as done; [exercises] the loaded
 * exercises of [currentItem] (filled only on the details screen).
 */
data class WorkoutMedia(
    val id: Long,
    val title: String,
    val authorId: String,
    val imageUrl: String,
    val description: String?,
    val updatedAt: Long,
    val tags: List<String>,
    val items: List<WorkoutItemDto>,
    val completedItemIds: Set<Long> = emptySet(),
    val exercises: List<Exercise> = emptyList()
) {
    /** The first item not done yet; once all are done, the first again (null for a workout with no items). */
    val currentItem: WorkoutItemDto?
        get() = items.firstOrNull { it.id !in completedItemIds } ?: items.firstOrNull()

    /** The exercise ids of [item] in their order. */
    fun exerciseIds(item: WorkoutItemDto): List<Long> = item.exercises.sortedBy { it.position }.map { it.item }

    /** Shares the workout's title with the store link (there is no link into a workout). */
    fun share(context: Context) {
        context.showShareDialog(title + "\n" + context.getString(R.string.link_play_store))
    }
}
