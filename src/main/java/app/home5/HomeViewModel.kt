/*
 * On creation, picks home or onboarding, publishing Outcome.Success or Outcome.Failure on
 * screenState, and then refreshes assets. A pending intent from the screen is handed to the
 * notification handler once the asset download status reads Unselected. The status is observed
 * forever from init, and the observer is removed in onCleared. The language, intro and warnings
 * calls simply forward to their managers.
 */
package app.home5

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.assets.AssetDownloadViewModel
import app.content.ContentIntroViewModel
import app.rensara.RensaRaViewModel
import app.onboarding.OnboardingPrefs
import app.push.NotificationHandler
import app.state2.Selection
import app.launch.AppLaunchManager
import state2.Outcome

class HomeViewModel(
	private val onboardingManager: OnboardingPrefs,
	private val warningsManager: AppLaunchManager,
	private val pushNotificationManager: NotificationHandler,
	private val assetDownloadManager: AssetDownloadViewModel,
	private val contentIntroductoryManager: ContentIntroViewModel,
	private val homeLanguageHandler: RensaRaViewModel
) : ViewModel() {
	
	/**
	 * Typed Any, but only Outcome.Success and Outcome.Failure are set here.
	 */
	private val mutableScreenState = MutableLiveData<Any>()
	val screenState: LiveData<Any> = mutableScreenState
	/**
	 * Read once at construction from the launch manager.
	 */
	val warnings = warningsManager.getWarnings()
	
	private var pendingIntent: Intent? = null
	
	/**
	 * The pending intent is handed on once, at the first Unselected emission after it was set;
	 * later refreshes do not pass it again.
	 */
	private val downloadStateObserver = Observer<Selection> { notifyIfReady() }
	
	init {
		// Registering before updateScreenState lets a status change caused by refreshAssets reach
		// notifyIfReady.
		observeDownloadState(true)
		updateScreenState()
	}
	
	fun openLanguageSettings() {
		homeLanguageHandler.hideBanner()
	}
	
	fun openIntroduction() {
		contentIntroductoryManager.hideIntro()
	}
	
	fun setPendingIntent(intent: Intent?) {
		pendingIntent = intent
		// Tried at once in case the status is already Unselected; otherwise the observer delivers
		// it later.
		notifyIfReady()
	}
	
	fun dismissWarnings() {
		warningsManager.dismissWarnings()
	}
	
	// ----------- INTERNAL LOGIC -----------
	
	// The pending intent is only handed on while the asset download state is Unselected.
	private fun notifyIfReady() {
		if (assetDownloadManager.status.value != Selection.Unselected) return
		// The observer fires on every emission, so this can be called with null when nothing is
		// pending.
		pushNotificationManager.handleIntent(pendingIntent)
		// Clearing the intent means each intent is handed on at most once.
		pendingIntent = null
	}
	
	private fun updateScreenState() {
		if (onboardingManager.isOnboardingDone()) {
			showHomeState()
		} else {
			showOnboardingState()
		}
		refreshAssets()
	}
	
	private fun refreshAssets() {
		assetDownloadManager.refresh()
	}
	
	private fun showOnboardingState() {
		mutableScreenState.value = Outcome.Failure
		// Only the onboarding path notifies the launch manager.
		warningsManager.onOnboardingShown()
	}
	
	private fun showHomeState() {
		mutableScreenState.value = Outcome.Success
	}
	
	private fun observeDownloadState(observe: Boolean) {
		if (observe) {
			assetDownloadManager.status.observeForever(downloadStateObserver)
		} else {
			assetDownloadManager.status.removeObserver(downloadStateObserver)
		}
	}
	
	override fun onCleared() {
		super.onCleared()
		// observeForever is not bound to a lifecycle, so without this removal the observer would
		// keep this view model referenced after it is cleared.
		observeDownloadState(false)
	}
}
