package hu.prinezo.faceyoga.services.network.dto

/**
 * Same shape as RenmeNexExerciseDto, but refers to a workout by string id.
 */
data class RenmeNexWorkoutDto(
    val timestamp: Long,
    val workoutId: String
)
