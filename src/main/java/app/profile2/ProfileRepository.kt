/*
 * Loads a bundled profile by id on the IO dispatcher and turns it into a User, or returns null
 * when the loader finds no content for that id. Only the user id, role, name, picture, links and
 * bio come from the content; every other User field gets a fixed value.
 */
package app.profile2

import app.content2.ContentLoader
import app.content2.ContentLoaderHolder
import app.extensions.getStringOrNull
import app.user.ExpertiseLevel
import app.user.Gender
import app.user.User
import app.user.UserRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepository(private val assetStreamHelper: ContentLoader) : ContentLoaderHolder() {

    suspend fun loadProfile(profileId: String): User? = withContext(Dispatchers.IO) {
        assetStreamHelper.loadContent("profiles", profileId)?.let {
            val userId = it.getString("userId")
            val role = UserRole.fromValue(it.getString("role"))
            val name = it.getString("name")
            val profilePic =
                "file:///android_asset/profiles/$profileId/${it.getString("profilePic")}"
            // Only instagram and web may be absent; the other keys are read with getString.
            val instagram = it.getStringOrNull("instagram")
            val web = it.getStringOrNull("web")
            val bio = it.getString("bio")

            User(
                id = -1,
                userId = userId,
                role = role,
                name = name,
                email = null,
                profilePic = profilePic,
                instagram = instagram,
                webPage = web,
                bio = bio,
                simCardLocation = "hu",
                birthYear = 2017,
                gender = Gender.OTHER,
                faceYogaExpertise = ExpertiseLevel.ADVANCED,
                newsLetter = false,
            )
        }
    }
}
