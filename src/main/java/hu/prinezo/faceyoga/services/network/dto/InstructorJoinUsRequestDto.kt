/*
 * Holds a single email address as the entire request payload.
 */
package hu.prinezo.faceyoga.services.network.dto

data class InstructorJoinUsRequestDto(
    val email: String,
)
