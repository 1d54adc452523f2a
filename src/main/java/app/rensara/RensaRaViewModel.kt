/*
 * Keeps the language banner's visibility in encrypted preferences, and the banner is shown by
 * default. Observers read the actual flag from isBannerVisible. The LiveData only carries a Unit
 * signal, sent at construction and after each change.
 */
package app.rensara

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.prefs.EncryptedPrefs

class RensaRaViewModel(
    private val sharedPreferences: EncryptedPrefs,
) {

    companion object {
        private const val LANGUAGE_BANNER_KEY = "key_language_banner_visible"
    }

    private val mutableVisibility = MutableLiveData<Unit>()
    private val visibility: LiveData<Unit> = mutableVisibility

    init {
        refreshBanner()
    }

    val isBannerVisible: Boolean
        get() = sharedPreferences.getBoolean(LANGUAGE_BANNER_KEY, true)

    private fun setBannerVisible(visible: Boolean) {
        sharedPreferences.putBoolean(LANGUAGE_BANNER_KEY, visible)
        refreshBanner()
    }

    private fun refreshBanner() {
        // LiveData setValue must run on the main thread, so construction and hideBanner must
        // happen there too.
        mutableVisibility.value = Unit
    }

    fun getVisibility() = visibility

    fun hideBanner() {
        setBannerVisible(false)
    }
}
