package app.premium4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.EncryptedPrefs
import app.premium5.PremiumBenefit

/**
 * Manages the premium advertising state.
 *
 * Stores the timestamp of the last consumed [PremiumBenefit.NO_AD] benefit and, when asked,
 * emits [PremiumBenefit.NO_AD] once the cooldown has elapsed, otherwise `null`.
 */
class PremiumAdManager(private val sharedPreferences: EncryptedPrefs) {

    private val mutableAdState = MutableLiveData<PremiumBenefit?>()
    private val adFreeBenefit: PremiumBenefit = PremiumBenefit.NO_AD

    /**
     * Emits [PremiumBenefit.NO_AD] or `null`, as decided by [updateAdVisibility].
     */
    val adState: LiveData<PremiumBenefit?> get() = mutableAdState

    /**
     * Registers that a [PremiumBenefit] has been consumed. Only the [PremiumBenefit.NO_AD] benefit
     * resets the cooldown.
     */
    fun onBenefitConsumed(benefit: PremiumBenefit) {
        // Only NO_AD restarts the cooldown; any other benefit leaves the stored timestamp as it
        // is.
        if (benefit == adFreeBenefit) {
            saveAdMillis(System.currentTimeMillis())
        }
    }

    /**
     * Updates the current ad state. When [isVisible] is set and the cooldown has expired, the
     * ad-free benefit is emitted, otherwise `null`.
     */
    fun updateAdVisibility(isVisible: Boolean) {
        // Both conditions must hold. A hidden state always clears the emitted benefit, even while
        // the cooldown has elapsed.
        if (isVisible && isAdExpired()) {
            markAdFree()
        } else {
            clearAdState()
        }
    }

    /**
     * Returns the timestamp of the latest consumed advertising benefit, or -1 if none was stored.
     */
    private fun getLastAdMillis(): Long {
        // Must use the same key as saveAdMillis. With nothing stored, -1 makes any current time
        // pass the cooldown check in isAdExpired.
        return sharedPreferences.getLongOrNull("key_premium_last_advertising_millis") ?: -1L
    }

    /**
     * Clears the current advertisement state.
     */
    private fun clearAdState() {
        // LiveData.setValue must run on the main thread, so updateAdVisibility must be called
        // there too.
        mutableAdState.value = null
    }

    /**
     * Marks the ad-free state as active.
     */
    private fun markAdFree() {
        mutableAdState.value = adFreeBenefit
    }

    /**
     * Stores the timestamp of the latest advertising benefit.
     */
    private fun saveAdMillis(millis: Long) {
        // The key must match the one read in getLastAdMillis, or the cooldown never sees this
        // write.
        sharedPreferences.putLong("key_premium_last_advertising_millis", millis)
    }

    /**
     * Returns `true` when the cooldown has elapsed since the last stored timestamp.
     */
    private fun isAdExpired(): Boolean = System.currentTimeMillis() > getLastAdMillis() + ONE_HOUR

    private companion object {
        /**
         * Cooldown added to the last stored timestamp, in milliseconds.
         */
        private const val ONE_HOUR = 60 * 60 * 1000L;
    }
}
