/*
 * Drives the Facebook SDK login and exchanges its result for an app access token.
 * loginWithFacebook registers a callback and starts the login. The hosting activity must pass its
 * activity results to onActivityResult so the callback manager can deliver them. A successful
 * login sends a Graph "me" request, and its callback passes the name, id and token to onSuccess.
 * socialLogin then posts the user's details to the backend and returns the access token from the
 * response.
 */
package app.auth

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.core.AppError
import app.core.toAppError
import app.extensions.getStringOrNull
import app.network.NetworkHandler
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import hu.prinezo.faceyoga.services.network.dto.UserSocialRequestDto
import org.json.JSONObject

class FacebookAuthService(
    app: Application,
    networkHandler: NetworkHandler,
    private val facebookLoginManager: LoginManager,
    private val facebookCallbackManager: CallbackManager
) : BaseAuthService(app, networkHandler) {

    fun loginWithFacebook(
        activity: AppCompatActivity,
        onSuccess: (String, String, String) -> Unit,
        onError: (AppError) -> Unit,
    ) {
        // The callback is registered before the login starts, so the result forwarded through
        // onActivityResult has somewhere to go.
        facebookLoginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                deliverLoginResult(result, onSuccess)
            }

            // Cancelling calls neither onSuccess nor onError, so the caller is not notified.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                onError(error.toAppError())
            }
        })
        facebookLoginManager.logInWithReadPermissions(activity, listOf("public_profile"))
    }

    private class ProfileCallback(private val onSuccess: (String, String, String) -> Unit) :
        GraphRequest.GraphJSONObjectCallback {
        /**
         * Arguments are passed in the order name, id, token.
         */
        override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
            val token = AccessToken.getCurrentAccessToken()
            // Nothing is delivered if there is no current token or the Graph call returned no
            // object; a missing name or id field becomes an empty string.
            if (token != null && jsonObject != null) {
                onSuccess(
                    response?.jsonObject?.getStringOrNull("name") ?: "",
                    response?.jsonObject?.getStringOrNull("id") ?: "",
                    token.token
                )
            }
        }
    }

    /**
     * A null result or a missing access token ends the flow quietly, without calling onSuccess or
     * onError.
     */
    private fun deliverLoginResult(result: LoginResult?, onSuccess: (String, String, String) -> Unit) {
        result?.accessToken?.also {
            GraphRequest.executeBatchAsync(
                GraphRequest.newMeRequest(
                    it,
                    ProfileCallback(onSuccess)
                )
            )
        }
    }

    fun logout() {
        facebookLoginManager.logOut()
    }

    /**
     * Must be called from the activity's own onActivityResult, or the login callbacks never fire.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    suspend fun socialLogin(id: Long, username: String, email: String, uid: String): String {
        val requestDto = UserSocialRequestDto(username, id, email, uid, null)
        val responseDto = networkHandler.execute { it.loginFacebook(requestDto) }
        // A null response body makes !! throw a NullPointerException instead of returning a token.
        return responseDto!!.accessToken
    }
}
