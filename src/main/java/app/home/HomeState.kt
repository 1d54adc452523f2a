/*
 * Home screen outcome: either loaded user data with content lists, or an error.
 */
package app.home

import app.core.AppError
import app.user.User

sealed class HomeState {
    class Loaded(val user: User, val isActive: Boolean, val exercises: List<*>, val tips: List<*>) : HomeState()
    class Failed(val error: AppError): HomeState()
}
