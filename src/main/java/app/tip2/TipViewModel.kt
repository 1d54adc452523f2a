package app.tip2

import android.app.Application
import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppError
import app.core.Logger2
import app.core.toAppError
import app.tips2.TipDetails
import app.user.User
import kotlinx.coroutines.launch
import sync.result.SyncResult
import app.tip.TipViewModel as AppTipManager
import tips.TipDetailsParams
import tips.TipEdit
import tips.getValidationError

/**
 * ViewModel holding the logic for loading and submitting a tip.
 */
class TipViewModel(
    private val app: Application,
    private val tipManager: AppTipManager,
    private val userCredentialsManager: AccountManager,
) : ViewModel() {
    private val mutableResult = MutableLiveData<SyncResult>()
    /**
     * Read-only view of mutableResult, so only this class posts results.
     */
    private val result: LiveData<SyncResult> = mutableResult

    /**
     * Observable result of loading and submitting the tip.
     */
    val observeResult: LiveData<SyncResult> get() = result

    /**
     * Identifier of the article whose tip is shown.
     */
    private var articleId: Long? = null

    /**
     * Sets the article and loads its tip.
     */
    fun setArticleId(articleId: Long?) {
        // Stored before loading so that later deleteTip calls use the same id.
        this.articleId = articleId
        loadTip()
    }

    fun submitTip(tipEdit: TipEdit?) {
        // A null edit is ignored and posts no state.
        tipEdit?.apply {
            val validationError = getValidationError(app)
            // On a validation error nothing is sent to tipManager.
            if (validationError != null) {
                postError(validationError)
            } else {
                submitReaction(tipEdit)
            }
        }
    }

    fun deleteTip() {
        viewModelScope.launch {
            // With no article set, delete does nothing and posts no state.
            val articleId = articleId ?: return@launch
            postLoading()
            try {
                tipManager.deleteTip(articleId)
                postSuccess()
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    private suspend fun fetchTips(): TipDetails? {
        val articleId = articleId

        // A null article id is sent as 0; only the first returned tip is used, and an empty list
        // gives null.
        return tipManager
            .loadTipsByIds(listOf(articleId ?: 0L))
            .firstOrNull()
    }

    private fun getUserCredentials(): User? =
        userCredentialsManager.getCurrentUser()

    private fun loadTip() {
        // Posted before the coroutine starts, so observers see this state first.
        postLoading()
        viewModelScope.launch {
            try {
                handleTipResult(fetchTips())
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    private fun loadTipForCredentials() {
        val user = getUserCredentials()
        if (user != null) {
            // Without a fetched tip, one is built from the current user; with no user an error is
            // posted instead.
            postTip(TipDetails.fromUser(user))
        } else {
            postError(AppError.missingUser(app))
        }
    }

    private fun postSuccess() {
        mutableResult.value = SyncResult.Empty
    }

    private fun postError(e: Exception) {
        // Every failure is logged before it is posted as Failed.
        Logger2.logException(e)
        mutableResult.value = SyncResult.Failed(e.toAppError())
    }

    private fun postTip(tip: TipDetails) {
        mutableResult.value = SyncResult.Ready(TipDetailsParams(tip, true))
    }

    private fun postLoading() {
        mutableResult.value = SyncResult.Done
    }

    /**
     * Posts the loaded tip, otherwise falls back to one built from the user credentials.
     */
    private fun handleTipResult(tip: TipDetails?) = when (tip) {
        null -> loadTipForCredentials()
        else -> postTip(tip)
    }

    /**
     * Submit updated tip.
     */
    private fun submitReaction(tip1: TipEdit) {
        viewModelScope.launch {
            postLoading()
            try {
                tipManager.submitTip(tip1)
                postSuccess()
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
}
