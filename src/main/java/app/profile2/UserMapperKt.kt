/*
 * Maps a network user response to a database user entity, copying each field one to one under the
 * same name with no conversion or defaults.
 */
package app.profile2

import app.dao.workout.UserEntity
import hu.prinezo.faceyoga.services.network.dto.UserResponseDto

fun UserResponseDto.toUserDb() =
    UserEntity(
        id = this.id,
        userId = this.userId,
        simCardLocation = this.simCardLocation,
        role = this.role,
        name = this.name,
        email = this.email,
        profilePic = this.profilePic,
        instagram = this.instagram,
        webPage = this.webPage,
        bio = this.bio,
        birthYear = this.birthYear,
        gender = this.gender,
        faceYogaExpertise = this.faceYogaExpertise,
        newsLetter = this.newsLetter,
    )
