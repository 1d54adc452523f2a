/*
 * Pairs a Long timestamp with an exercise id string.
 */
package hu.prinezo.faceyoga.services.network.dto

data class RenmeNexExerciseDto(
    val timestamp: Long,
    val exerciseId: String
)
