package hu.prinezo.faceyoga.services.network.dto

/**
 * Transfer object for the user registration response
 */
data class UserRegisterResponseDto(val email: String)
