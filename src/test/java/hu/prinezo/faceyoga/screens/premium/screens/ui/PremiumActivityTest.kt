/*
 * Tests the paywall that a gated feature opens, with the real RevenueCat SDK and no store. The
 * store is first made unreachable, so opening with NO_AD shows the benefit text and an error
 * dialog. After that, the test feeds its own two-plan offering through storeAnswers, checks the
 * marked row, and presses Continue until the purchase manager reports Failed. The user must stay
 * non-premium with the paywall open until Close finishes it.
 */
package hu.prinezo.faceyoga.screens.premium.screens.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.premium5.PremiumBenefit
import app.purchase.ui.PurchasePackageView
import app.subscription.SubscriptionViewModel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.TestStoreProduct
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import paywall.PurchaseState
import paywall.toPurchasePackages

/** The paywall as a gated feature opens it, with the real RevenueCat SDK and no store. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest : StartedProgram() {

    /** A product as the store lists it (RevenueCat refuses to buy its own TestStoreProduct outright). */
    private class ListedProduct(product: StoreProduct) : StoreProduct by product

    /**
     * Builds a Package for one plan: the product id is "fy_" plus the id, the price is both a
     * display string and micros (49.99 is 49_990_000), the currency is USD, and the period is an
     * ISO 8601 duration such as "P1Y".
     */
    private fun plan(id: String, type: PackageType, price: String, micros: Long, period: String) = Package(id, type,
        ListedProduct(TestStoreProduct("fy_$id", "Face yoga $id", "Face yoga $id", Price(price, micros, "USD"), Period.create(period), null, null)),
        "default")

    @Test
    fun offlinePaywallShowsTheStoreErrorAndBuyingThePickedPlanLeavesTheUserNotPremium() {
        // The store must be offline before the paywall opens, so that its own load fails and shows
        // the error dialog.
        awaitStoreOffline()
        val paywall = Robolectric.buildActivity(PremiumActivity::class.java,
            Intent(app, PremiumActivity::class.java).putExtra("key_benefit", PremiumBenefit.NO_AD)).setup().get()
        idle()
        // With the NO_AD benefit, the first bullet carries the premium_bulletpoint_1 text.
        assertEquals(app.getString(R.string.premium_bulletpoint_1), paywall.binding!!.firstBulletPoint.title)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The error dialog is dismissed before the rest of the paywall is used.
        ShadowDialog.getLatestDialog().dismiss()

        paywall.findViewById<View>(R.id.btnTerms).performClick()
        // Terms starts a view of the app_terms_link address.
        assertEquals(Uri.parse(app.getString(R.string.app_terms_link)), shadowOf(paywall).nextStartedActivity.data)

        // The test's own store answer offers two plans: the cheaper one is picked for Continue.
        val offering = Offering("default", "plans", emptyMap(), listOf(
            plan("annual", PackageType.ANNUAL, "$49.99", 49_990_000, "P1Y"),
            plan("monthly", PackageType.MONTHLY, "$9.99", 9_990_000, "P1M")))
        storeAnswers(Offerings(offering, mapOf("default" to offering)).toPurchasePackages(app), premium = false)
        // filterIsInstance keeps only the plan rows among the layout's children.
        val rows = paywall.findViewById<ViewGroup>(R.id.packagesLayout).children.filterIsInstance<PurchasePackageView>().toList()
        assertEquals(2, rows.size)
        // single also fails when no row or both rows are marked.
        assertEquals("monthly", rows.single { it.marked }.purchasePackage?.identifier)

        paywall.findViewById<View>(R.id.actionButton).performClick()
        // Without a store, the purchase can only fail; await polls the purchase manager's state
        // until it does.
        await("the store's answer to the purchase") { graph.purchaseManagerProvider.get().state.value is PurchaseState.Failed }
        assertFalse(SubscriptionViewModel.isPremium(app))
        // A failed purchase leaves the paywall open.
        assertFalse(paywall.isFinishing)

        paywall.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(paywall.isFinishing)
    }
}
