package hu.prinezo.faceyoga.services.network.dto

/**
 * This names the id userId, while UserLoginResponseDto names it id.
 */
data class UserCreateResponseDto(
    /** user id of the newly created user */
    val userId: Long
)
