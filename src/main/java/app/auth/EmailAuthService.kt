/*
 * Wraps the register, login and password-change network calls and turns certain HTTP status codes
 * into user-facing AppError messages built from string resources. Registration sends the new
 * account, then logs in with the same email and password and returns the access token from that
 * login. Any failure that does not match a mapped status code is rethrown unchanged.
 */
package app.auth

import android.app.Application
import app.core.AppError
import app.exceptions.NotFoundException
import app.extensions.isHttpException
import app.network.NetworkHandler
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.services.network.dto.UserChangePasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserRegisterRequestDto

class EmailAuthService(app: Application, networkHandler: NetworkHandler) : BaseAuthService(app, networkHandler) {

    suspend fun register(id: Long, username: String, email: String, password: String, vip: Boolean): String {
        return try {
            sendRegister(UserRegisterRequestDto(id, username, email, password, vip))
            // Log in with the new credentials to obtain an access token.
            login(email, password)
        } catch (e: Exception) {
            // The try covers both the register call and the follow-up login, so exceptions from
            // either one reach these checks; 409 means the email is already taken.
            when {
                e.isHttpException(409) -> throw AppError(app.getString(R.string.error_email_taken))
                e.isHttpException(404) -> throw NotFoundException()
                else -> throw e
            }
        }
    }

    suspend fun login(email: String, password: String): String {
        return try {
            // A null response body makes !! throw, and that exception goes on to the mapping below
            // like any other failure.
            sendLogin(UserLoginRequestDto(email, password))!!.accessToken
        } catch (e: Exception) {
            when {
                e.isHttpException(401) -> throw AppError(app.getString(R.string.error_credentials))
                else -> throw e
            }
        }
    }

    /**
     * Only a 401 is translated here; nothing is returned on success.
     */
    suspend fun changePassword(email: String, oldPassword: String) {
        try {
            sendChangePassword(UserChangePasswordRequestDto(email, oldPassword))
        } catch (e: Exception) {
            when {
                e.isHttpException(401) -> throw AppError(app.getString(R.string.error_credentials))
                else -> throw e
            }
        }
    }

    /**
     * This service keeps no state of its own, so there is nothing to clear.
     */
    fun reset() {
        // noop
    }

    /**
     * Each send helper runs one API call through the shared network handler; only the login helper
     * returns a body.
     */
    private suspend fun sendRegister(registerRequestDto: UserRegisterRequestDto) {
        networkHandler.execute { it.register(registerRequestDto) }
    }

    private suspend fun sendLogin(loginRequestDto: UserLoginRequestDto): UserLoginResponseDto? =
        networkHandler.execute { it.login(loginRequestDto) }

    private suspend fun sendChangePassword(changePasswordRequestDto: UserChangePasswordRequestDto) {
        networkHandler.execute { it.changePassword(changePasswordRequestDto) }
    }
}
