/*
 * Gathers the home screen's observable state by re-exposing LiveData owned by the account,
 * language, subscription, timing-notification and intro objects, and routes UI actions back to
 * those same objects. The account calls run as coroutines in viewModelScope, so they are cancelled
 * when the ViewModel is cleared. The other actions are plain synchronous delegations, and only
 * syncState is owned here.
 */
package app.home4

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.content.ContentIntroViewModel
import app.extensions.postTransientValue
import app.extensions.toAppError
import app.language.LanguageManager
import app.subscription.SubscriptionViewModel
import timing.AppTimingNotificationManager
import kotlinx.coroutines.launch
import result.UiState

internal class HomeViewModel(
    private val app: Application,
    private val userCredentialsManager: AccountManager,
    private val premiumManager: SubscriptionViewModel,
    private val appTimingNotificationManager: AppTimingNotificationManager,
    private val contentIntroductoryManager: ContentIntroViewModel
) : ViewModel() {

    val credentialsLiveData = userCredentialsManager.userLiveData

    /**
     * Taken from the shared instance held by the application object, so every screen observes the
     * same language signal.
     */
    val languageLiveData = LanguageManager.getInstance(app).languageLiveData

    val premiumLiveData = premiumManager.getState()

    val timingLiveData = appTimingNotificationManager.timingState

    val introductionLiveData = contentIntroductoryManager.visibleLiveData

    private val mutableSyncState = MutableLiveData<UiState?>()
    /**
     * Only a failed startSync writes this; a successful call leaves the value unchanged.
     */
    val syncState: LiveData<UiState?> = mutableSyncState

    fun startSync() {
        viewModelScope.launch {
            try {
                userCredentialsManager.logoutWithServer()
            } catch (e: Exception) {
                mutableSyncState.postTransientValue(UiState.Error(e.toAppError(app)))
            }
        }
    }

    /**
     * Uses the subscription class's static check with the application context rather than the
     * injected premiumManager instance.
     */
    fun isPremiumActive(): Boolean = SubscriptionViewModel.isPremium(app)

    fun shouldShowIntroduction(): Boolean = contentIntroductoryManager.isIntroVisible()

    fun logout() {
        viewModelScope.launch {
            userCredentialsManager.logout()
        }
    }

    fun restorePurchases() {
        premiumManager.restorePurchases()
    }

    fun scheduleTimingNotification() {
        appTimingNotificationManager.scheduleTimingNotification()
    }

    fun markIntroductionShown() {
        contentIntroductoryManager.toggleIntro()
    }
}
