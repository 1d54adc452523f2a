package hu.prinezo.faceyoga.services.network.dto

/**
 * Data class for the user response
 */
data class UserResponseDto(
        val id: Long,
        val simCardLocation: String?,
        val createdAt: Long,
        val userId: String?,
        val role: String,
        val name: String?,
        val email: String?,
        val profilePic: String?,
        val instagram: String?,
        val webPage: String?,
        val bio: String?,
        val birthYear: Int?,
        val gender: String?,
        val faceYogaExpertise: String?,
        val newsLetter: Boolean?
)
