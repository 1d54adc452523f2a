/*
 * Holds one optional field, simCardLocation, which may be null.
 */
package hu.prinezo.faceyoga.services.network.dto

data class UserCreateRequestDto(
    val simCardLocation: String?,
)
