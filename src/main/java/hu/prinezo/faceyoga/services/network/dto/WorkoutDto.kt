/*
 * Immutable holder of one workout's fields; image, description and tags may be null, but
 * workoutItems may not.
 */
package hu.prinezo.faceyoga.services.network.dto

/**
 * A plain class, not a data class, so equality and toString come from Any, not from these fields.
 */
class WorkoutDto(
        val id: Long,
        val title: String,
        val authorId: String,
        val image: String?,
        val description: String?,
        val tags: List<String>?,
        val updatedAt: Long,
        val workoutItems : List<WorkoutItemPositionedDto>
)
