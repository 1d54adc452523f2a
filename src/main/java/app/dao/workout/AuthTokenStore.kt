/*
 * Persists a single access token in encrypted preferences under one fixed key. storeTokenAsync
 * moves the write onto the IO dispatcher, but getAccessToken reads synchronously on whichever
 * thread calls it.
 */
package app.dao.workout

import app.prefs.EncryptedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthTokenStore(private val sharedPreferences: EncryptedPrefs) {

    fun getAccessToken(): String? {
        return readToken()
    }

    private fun readToken(): String? {
        return sharedPreferences.getDecryptedString(KEY_ACCESS_TOKEN)
    }

    private fun writeToken(token: String?) {
        sharedPreferences.putEncryptedString(KEY_ACCESS_TOKEN, token)
    }

    suspend fun storeTokenAsync(token: String?) {
        withContext(Dispatchers.IO) {
            writeToken(token)
        }
    }

    companion object {

        private const val KEY_ACCESS_TOKEN = "key_access_token"
    }
}
