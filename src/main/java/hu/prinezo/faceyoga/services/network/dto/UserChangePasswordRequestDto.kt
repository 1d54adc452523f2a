/*
 * Pairs the old password with the new one as two required strings.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserChangePasswordRequestDto(
    val oldPassword: String,
    val newPassword: String,
)
