package app.upload

import app.core.AppRandom
import app.prefs.EncryptedPrefs

/**
 * `DailyTipStorage` holds the encrypted preferences and the random source used for daily tips.
 *
 * @constructor Creates an instance of [DailyTipStorage].
 *
 * @property sharedPreferences An instance of [EncryptedPrefs].
 * @property random An instance of [AppRandom].
 */
class DailyTipStorage(
    private val sharedPreferences: EncryptedPrefs,
    private val random: AppRandom,
) {

    /**
     * The empty companion object lets extensions be declared on DailyTipStorage.Companion.
     */
    companion object
}
