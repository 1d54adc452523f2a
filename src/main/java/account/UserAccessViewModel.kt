/*
 * Adds an access check on top of the shared current-user base.
 */
package account

import android.app.Application
import app.dao.workout.UserViewModel
import app.profile2.ProfileRepository

// Access checks for the current user.
class UserAccessViewModel(
    app: Application,
    userAssetHelper: ProfileRepository,
    userRepository: UserViewModel
) : BaseUserViewModel(app, userAssetHelper, userRepository) {

    /**
     * No current user gives false, since a null id never equals authorId.
     */
    fun isCurrentUserOrAuthor(authorId: String): Boolean =
        getCurrentUser()?.userId == authorId || getCurrentUser()?.role?.isOwner() == true}
