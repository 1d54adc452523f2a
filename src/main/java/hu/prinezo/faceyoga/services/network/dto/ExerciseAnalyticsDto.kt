/*
 * Pairs an exercise id with a completion state given as free text.
 */
package hu.prinezo.faceyoga.services.network.dto

data class ExerciseAnalyticsDto(val exerciseId: Long, val completionState: String)
