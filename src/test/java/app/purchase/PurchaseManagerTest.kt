/*
 * Configures PurchaseManager with the app's key, logs in, and polls its state until it becomes
 * Failed or 30 seconds pass.
 */
package app.purchase

import android.Manifest
import android.app.Application
import android.os.Looper
import hu.prinezo.faceyoga.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywall.PurchaseState

/** Without a reachable store the real RevenueCat SDK answers with an error: nobody is premium. */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun loggingInWithoutAStoreEndsInFailedNotPremium() {
        // The permission is granted before the manager is built, so the SDK finds it already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val manager = PurchaseManager(app)
        manager.configure(app.getString(R.string.revenuecat_key))
        manager.logInUser()
        val deadline = System.currentTimeMillis() + 30_000
        // Answers may come back through the main looper, so each round idles the looper and then
        // sleeps 50 ms.
        while (manager.state.value !is PurchaseState.Failed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The state's text is the assertion message, so a failure shows which state was reached
        // instead.
        assertTrue(manager.state.value.toString(), manager.state.value is PurchaseState.Failed)
    }
}
