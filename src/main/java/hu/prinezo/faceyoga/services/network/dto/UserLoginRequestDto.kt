/*
 * Holds the email and password strings, both non-null.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserLoginRequestDto(
    val email: String,
    val password: String,
)
