package hu.prinezo.faceyoga.services.network.dto

/**
 * Transfer object for social login
 */
data class UserSocialRequestDto(val name: String, val userId: Long, val socialId: String, val socialToken: String, val socialEmail: String?)
