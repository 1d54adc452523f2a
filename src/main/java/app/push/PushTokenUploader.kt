/*
 * Gets the Firebase Cloud Messaging token and registers it with the backend for the current user,
 * together with the device's time zone offset. A successful fetch goes to onTokenReceived, which
 * compares the token with the copy kept in encrypted preferences and uploads it only when they
 * differ. The stored copy is updated only after the network call finishes without throwing, so a
 * token that failed to upload is sent again on a later start.
 */
package app.push

import app.core.DeviceInfo
import app.core.Logger2
import app.dao.workout.UserViewModel
import app.network.NetworkHandler
import app.prefs.EncryptedPrefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import hu.prinezo.faceyoga.services.network.dto.PushTokenDto
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushTokenUploader(
    private val deviceHelper: DeviceInfo,
    private val networkHandler: NetworkHandler,
    private val preferences: EncryptedPrefs,
    private val userRepository: UserViewModel,
) {

    fun start() {
        requestFirebaseToken()
    }

    private fun requestFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // A failed token fetch is only logged, and nothing is stored or uploaded.
                if (!task.isSuccessful) {
                    Logger2.logError("CLOUD_MESSAGE", "", task.exception)
                    return
                }
                val token = task.result
                onTokenReceived(token)
            }
        })
    }

    private fun getStoredToken(): String? = preferences.getString(KEY_PUSH_TOKEN)

    private fun onTokenReceived(token: String) {
        // If no token has been stored yet, the stored value is null, which differs from any token.
        // So the first successful fetch always reaches uploadToken.
        if (getStoredToken() != token) uploadToken(token)
        Logger2.logDebug("CLOUD_MESSAGE", "deviceToken: $token")
        Logger2.logDebug("CLOUD_MESSAGE", "timezone: ${deviceHelper.timeZoneOffset}")
    }

    private fun saveToken(token: String) {
        preferences.putString(KEY_PUSH_TOKEN, token)
    }

    private fun uploadToken(token: String) {
        MainScope().launch {
            // Without a user id the upload stops here and the token is not saved, so a later start
            // tries again.
            val userId = userRepository.getUserId()?.toLong() ?: return@launch
            val dto = PushTokenDto(
                userId = userId,
                token = token,
                timeZoneOffsetFromUTCMillis = deviceHelper.timeZoneOffset,
            )
            try {
                networkHandler.execute {
                    registerPushToken(dto)
                    // This runs after registerPushToken inside the same block, so if registration
                    // throws, the previously stored token stays unchanged.
                    saveToken(token)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    companion object {
        private const val KEY_PUSH_TOKEN = "key_push_token"
    }
}
