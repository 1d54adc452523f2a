/*
 * Holds completed exercise ids for one workout and item, plus a Long timestamp.
 */
package hu.prinezo.faceyoga.services.network.dto

data class WorkoutProgressDto(
    val workoutId: Long,
    val workoutItemId: Long,
    val completedExercises: List<Long>,
    val timestamp: Long
)
