/*
 * Pairs a numeric id with an access token string, both required.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserLoginResponseDto(
    /** user id */
    val id: Long,
    val accessToken: String,
)
