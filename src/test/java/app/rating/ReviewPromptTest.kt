package app.rating

import android.content.Intent
import android.view.View
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedProgram
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/**
 * The program asks the real Play review library for the review flow at launch and whenever the
 * launch events are refreshed (closing the paywall). The library logs each request; with no Play
 * Store here it answers with an error, so the time of a shown review is set the way a device's
 * answer would leave it.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest : StartedProgram() {

    private fun asked() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }

    private fun closePaywall() {
        val paywall = Robolectric.buildActivity(PremiumActivity::class.java, Intent(app, PremiumActivity::class.java)).setup().get()
        paywall.findViewById<View>(R.id.btnClose).performClick()
        idle()
    }

    @Test
    fun reviewIsAskedFirstAfterACountedEntryThenNotAgainWithin90Days() {
        openHome()
        assertEquals(0, asked())

        closePaywall()
        assertEquals(1, asked())

        val shownAt = "key_rating_dialog_timestamp_${graph.deviceInfoProvider.get().appVersion}"
        graph.encryptedPrefsProvider.get().putLong(shownAt, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(89))
        closePaywall()
        assertEquals(1, asked())

        graph.encryptedPrefsProvider.get().putLong(shownAt, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91))
        closePaywall()
        assertEquals(2, asked())
    }
}
