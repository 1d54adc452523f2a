/*
 * Tests how the main screen reacts to the launch manager's events. StartedProgram supplies app,
 * graph, openHome, await, idle and the store helpers. The review test puts a recording subclass of
 * Play's FakeReviewManager into the graph's provider before anything reads it. It then records a
 * launch entry, opens home, waits for a launched flow and checks that the warning was cleared. The
 * promo test lets the store answer "not premium" and expects the paywall with the NO_AD benefit.
 */
package hu.prinezo.faceyoga.screens.main.ui

import android.app.Activity
import android.content.Context
import app.premium5.PremiumBenefit
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import di.provider.DoubleCheck
import hu.prinezo.faceyoga.app.StartedProgram
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The events the launch manager hands the main screen: the in-app review request and the premium promo. */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventsTest : StartedProgram() {

    /** Play review's own test manager, noting each flow it launches. */
    class LaunchedReviews(context: Context) : FakeReviewManager(context) {
        /**
         * The tasks of the launched flows, in launch order.
         */
        val launched = mutableListOf<Task<Void>>()
        /**
         * The fake produces the task, and the override only records it.
         */
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
            super.launchReviewFlow(activity, info).also { launched += it }
    }

    @Test
    fun aLaunchOnWhichAReviewIsDueLaunchesTheReviewFlowAndDismissesTheEvent() {
        // The graph's one ReviewManager, before anything asks for it: Play's fake (no Play Store here).
        val reviews = LaunchedReviews(app)
        // Setting DoubleCheck's private value field by reflection makes the provider's get()
        // return this instance instead of building one; the field name has to match DoubleCheck's.
        DoubleCheck::class.java.getDeclaredField("value").apply { isAccessible = true }.set(graph.reviewManagerProvider, reviews)
        // Recording one entry on the launch counter before opening home is what makes a review due
        // on this launch.
        graph.launchCounterProvider.get().recordEntry()
        openHome()
        await("the review flow") { reviews.launched.isNotEmpty() }
        // single() also fails if the flow was launched more than once.
        assertTrue(reviews.launched.single().isSuccessful)
        // idle runs the posted work, so the dismissal has reached the launch manager before its
        // warnings are read.
        idle()
        assertNull(graph.appLaunchManagerProvider.get().getWarnings().value)
    }

    @Test
    fun theStoresAnswerForANonPremiumUserOpensThePaywallWithTheNoAdBenefit() {
        val home = openHome()
        // The store is first left offline; storeAnswers then delivers the non-premium answer the
        // main screen reacts to.
        awaitStoreOffline()
        storeAnswers(premium = false)
        // This is read without waiting, so the paywall intent must already be recorded when
        // storeAnswers returns.
        val paywall = shadowOf(home).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, paywall.component!!.className)
        assertEquals(PremiumBenefit.NO_AD, paywall.getSerializableExtra("key_benefit"))
    }
}
