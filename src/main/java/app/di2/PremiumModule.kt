/*
 * Builds the purchase side. PurchaseManager comes from the Application, PremiumAdManager comes
 * from EncryptedPrefs, and SubscriptionViewModel combines both with AccountManager. AppModule then
 * hands that SubscriptionViewModel to AppLaunchManager.
 */
package app.di2

import android.app.Application
import app.premium4.PremiumAdManager
import app.purchase.PurchaseManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import app.prefs.EncryptedPrefs
import app.subscription.SubscriptionViewModel
import account.AccountManager

@Module
class PremiumModule {

    @Provides
    @Singleton
    fun providePremiumAdvertisingHandler(
        sharedPreferences: EncryptedPrefs
    ): PremiumAdManager {
        return PremiumAdManager(sharedPreferences)
    }

    @Provides
    @Singleton
    fun providePremiumManager(
        app: Application,
        purchaseManager: PurchaseManager,
        premiumAdvertisingHandler: PremiumAdManager,
        userCredentialsManager: AccountManager
    ): SubscriptionViewModel {
        return SubscriptionViewModel(
            app,
            purchaseManager,
            premiumAdvertisingHandler,
            userCredentialsManager
        )
    }

    /**
     * This provider uses an expression body, so Dagger binds PurchaseManager as the type inferred
     * from the constructor call.
     */
    @Provides
    @Singleton
    fun providePurchaseManager(
        app: Application
    ) = PurchaseManager(app)
}
