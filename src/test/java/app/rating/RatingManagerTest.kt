/*
 * Wires RatingManager to EncryptedPrefs, a LaunchCounter, DeviceInfo and Play's FakeReviewManager.
 * It then checks requestReview's answer three times: before any recorded launch, after one, and
 * after markRatingRequested.
 */
package app.rating

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import app.core.DeviceInfo
import app.di2.KeyStoreModule
import app.launch.LaunchCounter
import app.prefs.EncryptedPrefs
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.keystore.AndroidKeyStoreStandIn

/** A review is asked for from the second launch on, then not again for 90 days. */
@RunWith(RobolectricTestRunner::class)
class RatingManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun request(manager: RatingManager): Any? {
        // The answer starts as a non-null marker, so assertNull proves the callback ran with null
        // rather than never running.
        var answer: Any? = "none"
        manager.requestReview(false) { answer = it }
        // The review task's result arrives through the main looper, so the looper is idled before
        // the answer is read.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun reviewFromTheSecondLaunchThenNotFor90Days() {
        AndroidKeyStoreStandIn.install()
        val module = KeyStoreModule()
        val prefs = EncryptedPrefs(app, module.provideSecureKeyManager(app, module.createKeyStore(), module.createKeyPairGenerator()))
        val counter = LaunchCounter(prefs)
        val device = DeviceInfo(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val manager = RatingManager(app, prefs, counter, FakeReviewManager(app), device)

        assertNull(request(manager))
        counter.recordEntry()
        // One recorded entry is enough for FakeReviewManager to yield a ReviewInfo.
        assertTrue(request(manager) is ReviewInfo)
        manager.markRatingRequested()
        // Marking the request blocks the next ask.
        assertNull(request(manager))
    }
}
