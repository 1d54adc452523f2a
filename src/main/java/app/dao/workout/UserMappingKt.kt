/*
 * Converts a stored user row into the User model, parsing the role, gender and expertise strings
 * through fromValue. The argument order differs from the entity's, with simCardLocation passed
 * after bio.
 */
package app.dao.workout

import app.user.ExpertiseLevel
import app.user.Gender
import app.user.User
import app.user.UserRole

fun UserEntity.toUser(): User {
    return User(
        id,
        userId,
        UserRole.fromValue(role),
        name,
        email,
        profilePic,
        instagram,
        webPage,
        bio,
        simCardLocation,
        birthYear,
        Gender.fromValue(gender),
        ExpertiseLevel.fromValue(faceYogaExpertise),
        newsLetter
    )
}
