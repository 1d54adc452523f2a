package app.ads

import ads.Ad
import ads.AdNetwork
import android.app.Application
import app.prefs.EncryptedPrefs
import app.subscription.SubscriptionViewModel

/**
 * Hands out interstitial ads: none to a user with premium access, and at most one per
 * [AD_INTERVAL_MILLIS] (the time of the last one is kept in the preferences, so a restart does not
 * reset it).
 */
class InterstitialAdManager(
    private val app: Application,
    private val sharedPreferences: EncryptedPrefs
) {
    private var loadedAd: Ad? = null

    /** Called once at app start: starts the network and loads the first ad. */
    fun initialize() {
        AdNetwork.initialize(app)
        loadedAd = AdNetwork.loadInterstitial(app)
    }

    /**
     * The ad to show now, or null: for a premium user, before [initialize], or while the last ad
     * is younger than [AD_INTERVAL_MILLIS]. A handed-out ad counts as shown; the next is loaded.
     */
    fun getAd(): Ad? {
        if (SubscriptionViewModel.isPremium(app)) return null
        val now = System.currentTimeMillis()
        val last = sharedPreferences.getLongOrNull(KEY_LAST_AD_MILLIS)
        if (last != null && now < last + AD_INTERVAL_MILLIS) return null
        val ad = loadedAd ?: return null
        sharedPreferences.putLong(KEY_LAST_AD_MILLIS, now)
        loadedAd = AdNetwork.loadInterstitial(app)
        return ad
    }

    companion object {
        const val AD_INTERVAL_MILLIS = 3 * 60 * 1000L
        private const val KEY_LAST_AD_MILLIS = "key_interstitial_last_ad_millis"
    }
}
