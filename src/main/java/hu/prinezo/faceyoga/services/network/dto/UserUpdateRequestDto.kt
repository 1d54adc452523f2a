package hu.prinezo.faceyoga.services.network.dto

/**
 * Transfer object for updating a user
 */
data class UserUpdateRequestDto(val simCardLocation: String? = null,
                                val name: String? = null,
                                val instagram: String? = null,
                                val webPage: String? = null,
                                val bio: String? = null,
                                val birthYear: Int? = null,
                                val gender: String? = null,
                                val faceYogaExpertise: String? = null,
                                val newsLetter: Boolean? = null
)
