/*
 * Builds a RevenueCat configuration from the application and API key and installs it as the shared
 * Purchases instance.
 */
package app.purchase

import android.app.Application
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

internal class PurchaseConfigurator(private val app: Application) {

    fun configure(revenueCatApiKey: String) {
        Purchases.configure(PurchasesConfiguration.Builder(app, revenueCatApiKey).build())
    }
}
