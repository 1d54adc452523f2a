/*
 * Wraps a WorkoutItemDto together with the integer position assigned to it.
 */
package hu.prinezo.faceyoga.services.network.dto

data class WorkoutItemPositionedDto(
    val position: Int,
    val item: WorkoutItemDto
)
