/*
 * Drives Google and Facebook sign-in through AccountManager and exposes progress as SyncStatus
 * LiveData, plus separate failure events. For Google, the caller launches getSignInIntent and
 * passes the returned data to handleGoogleResult. Facebook starts from signInWithFacebookSdk,
 * whose first callback carries name, id and token into a coroutine. Both paths first set a busy
 * state, then set Finished on success. On any exception they go back to Idle and post an error
 * event.
 */
package login2

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.postTransientValue
import app.extensions.toAppError
import app.core.Logger2
import account.AccountManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import sync.outcome.SyncFailure
import sync.outcome.SyncStatus

class SignInViewModel(
    private val app: Application,
    private val userCredentialsManager: AccountManager
) : ViewModel() {

    private val mutableState = MutableLiveData<SyncStatus>()

    val state: LiveData<SyncStatus> = mutableState

    private val mutableEvents = MutableLiveData<SyncFailure?>()
    val events: LiveData<SyncFailure?> = mutableEvents



    init {
        // Starts at Idle so observers get a value before any sign-in begins.
        mutableState.value = SyncStatus.Idle
    }

    fun getSignInIntent() = userCredentialsManager.googleSignInIntent


    private suspend fun loginWithFacebook(name: String, id: String, token: String) {
        userCredentialsManager.signInWithFacebook(name, id, token)
    }

    private suspend fun loginWithGoogle(intent: Intent?) {
        // getResult throws ApiException when the Google sign-in did not succeed, and the catch in
        // handleGoogleResult turns that into an error event.
        userCredentialsManager.getSignInResultFromIntent(intent)
            .getResult(ApiException::class.java)
            .let { account: GoogleSignInAccount ->
                userCredentialsManager.signInWithGoogleAccount(account)
            }

    }

    /**
     * Resets the state first, so the UI leaves its busy mode before the failure event is posted.
     */
    private fun showError(e: Exception) {
        setIdleState()
        Logger2.logException(e)
        mutableEvents.postTransientValue(SyncFailure.Error(e.toAppError(app)))
    }

    private fun setIdleState() {
        mutableState.value = SyncStatus.Idle
    }

    private fun setLoadingState() {
        // Facebook sign-in uses Paused as its busy state, while Google uses Running.
        mutableState.value = SyncStatus.Paused
    }

    private fun setGoogleState() {
        mutableState.value = SyncStatus.Running
    }

    private fun setDoneState() {
        mutableState.value = SyncStatus.Finished
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes activity results straight through to AccountManager without inspecting them here.
        userCredentialsManager.handleActivityResult(requestCode, resultCode, data)
    }

    fun handleGoogleResult(data: Intent?) {
        // State changes happen in viewModelScope, so the sign-in is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                setGoogleState()
                loginWithGoogle(data)
                setDoneState()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    fun signInWithFacebookSdk(activity: AppCompatActivity) {
        userCredentialsManager.loginWithFacebook(
            activity,
            { name, id, token ->
                viewModelScope.launch {
                    try {
                        setLoadingState()
                        loginWithFacebook(name, id, token)
                        setDoneState()
                    } catch (e: Exception) {
                        showError(e)
                    }
                }
            }
        ) {
            // The trailing callback receives an exception and reports it the same way as failures
            // inside the sign-in coroutine.
            showError(it)
        }
    }
}
