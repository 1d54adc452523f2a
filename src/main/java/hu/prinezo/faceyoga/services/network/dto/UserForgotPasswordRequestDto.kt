/*
 * Wraps one required email string in an immutable data class.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserForgotPasswordRequestDto(
    val email: String,
)
