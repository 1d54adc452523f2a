/*
 * Holds the login form input and turns it into a state stream and one-off events for the screen.
 * Setting email schedules a debounced validity check that updates state, and submit signs in
 * through the account manager on the view-model scope. Any exception is logged, posted as a
 * login-error event and followed by a new delayed validity check.
 */
package login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.core.Debouncer
import app.core.Logger2
import app.extensions.postTransientValue
import app.extensions.toAppError
import app.result.Result
import app.result.Status
import kotlinx.coroutines.launch
import validation.Validator

class LoginViewModel(
    private val app: Application,
    private val userCredentialsValidator: Validator,
    private val debounceHelper: Debouncer,
    private val userCredentialsManager: AccountManager
) : ViewModel() {

    private val mutableState = MutableLiveData<Status>()
    val state: LiveData<Status> = mutableState

    private val mutableEvents = MutableLiveData<Result?>()
    val events: LiveData<Result?> = mutableEvents

    /**
     * Each assignment passes a validity check to the debouncer with a delay of 200, so state
     * follows the latest email only after input settles.
     */
    var email: String? = null
        set(value) {
            field = value
            validateCredentialsDelayed()
        }
    /**
     * Has no setter hook, so changing the password never triggers validation.
     */
    var password: String? = null

    init {
        // Set in init so observers get a value as soon as they subscribe.
        mutableState.value = Status.Idle
    }

    private fun validateCredentialsDelayed() {
        debounceHelper.debounce(200, viewModelScope) {
            mutableState.value = if (isCredentialsValid()) {
                Status.Loading
            } else {
                Status.Idle
            }
        }
    }

    private fun isCredentialsValid(): Boolean {
        // Only the email is validated, so the password plays no part in validity.
        return userCredentialsValidator.isValidEmail(email)
    }

    fun submit() {
        if (isCredentialsValid()) {

            // If sign-in throws, return@launch skips postSuccess.
            viewModelScope.launch {
                try {
                    showLoading()
                    userCredentialsManager.signInWithEmail(email!!, password!!)
                } catch (e: Exception) {
                    handleError(e)
                    return@launch
                }
                // A separate try means a failure in postSuccess is also routed through
                // handleError.
                try {
                    postSuccess()
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    private fun handleError(e: Exception) {
        Logger2.logException(e)
        mutableEvents.postTransientValue(Result.ShowLoginError(e.toAppError(app)))
        // Re-runs the delayed check so state is recomputed from the current email after the error.
        validateCredentialsDelayed()
    }

    private fun showLoading() {
        mutableState.value = Status.Done
    }

    private fun postSuccess() {
        viewModelScope.launch {
            mutableState.value = Status.Failed
        }
    }

}
