/*
 * Holds one stored user row, in which only id and role are non-null. equals, hashCode and toString
 * are written out by hand over all fourteen fields and replace the data class versions. A new
 * field must be added to all three, or objects that are equal could hash or print differently.
 */
package app.dao.workout

data class UserEntity(
    val id: Long,
    val userId: String?,
    val simCardLocation: String?,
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
) {

    override fun equals(other: Any?): Boolean {
        // Same instance short-circuits before any field comparison.
        if (this === other) {
            return true
        }

        // The type check rejects null and other types, so the cast and !! below cannot fail.
        if (other !is UserEntity) {
            return false
        }

        val userDb = other as UserEntity?

        return id == userDb!!.id
            && userId == userDb.userId
            && simCardLocation == userDb.simCardLocation
            && role == userDb.role
            && name == userDb.name
            && email == userDb.email
            && profilePic == userDb.profilePic
            && instagram == userDb.instagram
            && webPage == userDb.webPage
            && bio == userDb.bio
            && birthYear == userDb.birthYear
            && gender == userDb.gender
            && faceYogaExpertise == userDb.faceYogaExpertise
            && newsLetter == userDb.newsLetter
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with multiplier 31, using 0 for nulls. For
        // example, id 1 with a null userId gives 31 * 1 + 0 = 31 after the second step. Equal
        // entities always hash alike because both methods use the same fields.
        var result = id.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (simCardLocation?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (profilePic?.hashCode() ?: 0)
        result = 31 * result + (instagram?.hashCode() ?: 0)
        result = 31 * result + (webPage?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (faceYogaExpertise?.hashCode() ?: 0)
        result = 31 * result + (newsLetter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The prefix is UserDb rather than the class name, and the fields follow in declaration
        // order.
        return "UserDb(" +
            "id=" + id + ", " +
            "userId=" + userId + ", " +
            "simCardLocation=" + simCardLocation  + ", " +
            "role=" + role + ", " +
            "name=" + name + ", " +
            "email=" + email + ", " +
            "profilePic=" + profilePic + ", " +
            "instagram=" + instagram + ", " +
            "webPage=" + webPage + ", " +
            "bio=" + bio + ", " +
            "birthYear=" + birthYear + ", " +
            "gender=" + gender + ", " +
            "faceYogaExpertise=" + faceYogaExpertise + ", " +
            "newsLetter=" + newsLetter +
            ")"
    }
}
