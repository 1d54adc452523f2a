/*
 * Fetches users with the author role through the network handler, calls loadAuthor on the user
 * repository, then saves each returned user as a database entity.
 */
package account

import android.app.Application
import app.core.Logger2
import app.dao.workout.UserViewModel
import app.network.NetworkHandler
import app.profile2.ProfileRepository
import app.profile2.toUserDb
import app.user.UserRole
import hu.prinezo.faceyoga.services.network.dto.UserFilterRequestDto

// Syncs the author users from the server into the local store.
class UserSyncViewModel(
    app: Application,
    userAssetHelper: ProfileRepository,
    userRepository: UserViewModel,
    private val networkHandler: NetworkHandler
) : BaseUserViewModel(app, userAssetHelper, userRepository) {

    // Failures are only logged.
    suspend fun syncUsers() {
        try {
            val usersResponse = networkHandler.execute { api ->
                val usersRequestDto = UserFilterRequestDto(UserRole.AUTHOR.toString())
                api.getUsers(usersRequestDto)
            }
            userRepository.loadAuthor()
            // A null response saves nothing; saves run one at a time, so an exception partway
            // stops the loop after the earlier saves have been made.
            usersResponse?.forEach { saveUser(it.toUserDb()) }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
