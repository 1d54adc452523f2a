/*
 * Builds EncryptedPrefs over a key store created after AndroidKeyStoreStandIn.install, then walks
 * PremiumAdManager through its states. updateAdVisibility(true) publishes NO_AD and false clears
 * it. After onBenefitConsumed the offer stays withheld until the stored last-advertising time is
 * more than an hour old.
 */
package app.premium4

import android.app.Application
import app.di2.KeyStoreModule
import app.prefs.EncryptedPrefs
import app.premium5.PremiumBenefit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

/** The no-ads promotion is offered while packages are on sale, then rests for an hour once used. */
@RunWith(RobolectricTestRunner::class)
class PremiumAdManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun prefs(): EncryptedPrefs {
        // This is installed before KeyStoreModule creates the key store that the prefs key manager
        // is built on.
        AndroidKeyStoreStandIn.install()
        val module = KeyStoreModule()
        return EncryptedPrefs(app, module.provideSecureKeyManager(app, module.createKeyStore(), module.createKeyPairGenerator()))
    }

    @Test
    fun promotionRestsForAnHourAfterTheNoAdBenefitIsUsed() {
        val prefs = prefs()
        val manager = PremiumAdManager(prefs)
        manager.updateAdVisibility(true)
        assertEquals(PremiumBenefit.NO_AD, manager.adState.value)
        manager.updateAdVisibility(false)
        assertNull(manager.adState.value)

        manager.onBenefitConsumed(PremiumBenefit.NO_AD)
        manager.updateAdVisibility(true)
        assertNull(manager.adState.value)

        // Rewriting the stored time moves the last use into the past: at 59 minutes the offer
        // stays hidden, and at 61 minutes it comes back.
        prefs.putLong("key_premium_last_advertising_millis", System.currentTimeMillis() - 59 * 60 * 1000L)
        manager.updateAdVisibility(true)
        assertNull(manager.adState.value)

        prefs.putLong("key_premium_last_advertising_millis", System.currentTimeMillis() - 61 * 60 * 1000L)
        manager.updateAdVisibility(true)
        assertEquals(PremiumBenefit.NO_AD, manager.adState.value)
    }
}
