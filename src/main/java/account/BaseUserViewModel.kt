package account

import android.app.Application
import app.core.AppError
import app.dao.workout.UserEntity
import app.dao.workout.UserViewModel
import app.dao.workout.toUser
import app.profile2.ProfileRepository
import app.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shared base for the classes that work with the current user.
abstract class BaseUserViewModel(
    protected val app: Application,
    private val userAssetHelper: ProfileRepository,
    protected val userRepository: UserViewModel
) {
    val userLiveData = userRepository.user

    /** Returns the current user, or null if there is none. */
    fun getCurrentUser(): User? = userLiveData.value

    protected suspend fun saveUser(user: UserEntity) {
        userRepository.saveUser(user)
    }

    /**
     * Looks the user up by name in the assets first, then in the database,
     * and throws an [AppError] if neither has it.
     */
    suspend fun resolveUser(name: String): User =
        withContext(Dispatchers.IO) {
            // Both lookups always run, and the asset profile wins over the database row when both
            // exist.
            val userFromAsset = userAssetHelper.loadProfile(name)
            val userFromDb = userRepository.findUserByName(name)?.toUser()

            // Throws only when neither the assets nor the database have a user with this name.
            userFromAsset
                ?: userFromDb
                ?: throw AppError.notFound(app)
        }
}
