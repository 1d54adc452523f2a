/*
 * Wraps one private SharedPreferences file with typed getters and setters, passing chosen strings
 * through KeyStoreCipher. Setters use apply(), so later reads see a value at once while the disk
 * write happens in the background.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.security.KeyStoreCipher

class EncryptedPrefs(context: Context, private val appEncryptionHandler: KeyStoreCipher) {

    companion object {
    }


    private val prefs: SharedPreferences =
        context.getSharedPreferences(
            "hu.prinezo.faceyoga",
            Context.MODE_PRIVATE
        )

    fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }
    /**
     * -1 stands for null both ways: putInt stores -1 for null, so a genuinely stored -1 also reads
     * back as null.
     */
    fun getIntOrNull(key: String): Int? {
        val v = prefs.getInt(key, -1)
        return if (v == -1) null else v
    }
    /**
     * Uses the same -1 sentinel as the Int pair.
     */
    fun getLongOrNull(key: String): Long? {
        val v = prefs.getLong(key, -1L)
        return if (v == -1L) null else v
    }
    fun getString(key: String): String? {
        return prefs.getString(key, null)
    }

    /**
     * Pairs with putEncryptedString and hands the raw stored value, null when absent, straight to
     * decrypt.
     */
    fun getDecryptedString(key: String): String? {
        return appEncryptionHandler.decrypt(getString(key))
    }
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit()
            .putBoolean(key, value)
            .apply()
    }
    fun putInt(key: String, value: Int?) {
        prefs.edit()
            .putInt(key, value ?: -1)
            .apply()
    }
    fun putLong(key: String, value: Long?) {
        prefs.edit()
            .putLong(key, value ?: -1L)
            .apply()
    }
    fun putString(key: String, value: String?) {
        prefs.edit()
            .putString(key, value)
            .apply()
    }
    fun putEncryptedString(key: String, value: String?) {
        prefs.edit()
            .putString(key, appEncryptionHandler.encrypt(value))
            .apply()
    }

}
