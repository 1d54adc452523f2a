package hu.prinezo.faceyoga.services.network.dto

/**
 * Transfer object for user registration
 */
data class UserRegisterRequestDto(val userId: Long, val name: String, val email: String, val password: String, val newsLetter: Boolean)
