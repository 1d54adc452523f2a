/*
 * Carries a workout item's id, nullable title and list of LongPositionedDto exercises.
 */
package hu.prinezo.faceyoga.services.network.dto

data class WorkoutItemDto(
    val id: Long,
    val title: String?,
    val exercises: List<LongPositionedDto>
)
