/*
 * Wraps one required role string, compared by value as a data class.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserFilterRequestDto(
    val role: String,
)
