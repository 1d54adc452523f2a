/*
 * Drives an email form that resends a code through the account manager. The phase starts Idle.
 * Both setEmail and a failed resend schedule a 200 ms debounced re-check that sets the phase to
 * Ready or Idle according to email validity. A resend moves the phase through Loading to Done, and
 * errors go to resendState instead.
 */
package app.verification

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
import app.state.Outcome
import app.state.Phase
import kotlinx.coroutines.launch
import validation.Validator

class EmailVerificationViewModel(
    private val app: Application,
    private val userCredentialsValidator: Validator,
    private val debounceHelper: Debouncer,
    private val userCredentialsManager: AccountManager
) : ViewModel() {

    private var email: String? = null

    private val mutableState = MutableLiveData<Phase>()
    val state: LiveData<Phase> = mutableState

    private val mutableResendState = MutableLiveData<Outcome?>()
    val resendState: LiveData<Outcome?> = mutableResendState

    init {
        // Set synchronously so observers see Idle before any debounced check runs.
        mutableState.value = Phase.Idle
    }

    private fun isEmailValid(): Boolean = userCredentialsValidator.isValidEmail(email)

    fun setEmail(value: String?) {
        email = value
        scheduleStateReset()
    }

    fun resendVerificationCode() {
        viewModelScope.launch {
            // An invalid email makes the call a no-op, with no phase change and no error.
            if (isEmailValid()) {
                try {
                    setLoadingState()
                    sendVerificationCode()
                    // Done stays until the next setEmail, because a success schedules no reset.
                    setSuccessState()
                } catch (e: Exception) {
                    showError(e)
                }
            }
        }
    }

    private suspend fun sendVerificationCode() {
        userCredentialsManager.requestPasswordReset(email = email!!)
    }

    private fun setSuccessState() {
        mutableState.value = Phase.Done
    }

    private fun setLoadingState() {
        mutableState.value = Phase.Loading
    }

    private fun showError(
        e: Exception
    ) {
        Logger2.logException(e)
        mutableResendState.postTransientValue(
            Outcome.Failure(e.toAppError(app))
        )
        // Moves the phase out of Loading to Ready or Idle, since Loading would otherwise remain
        // after a failure.
        scheduleStateReset()
    }

    // Re-validates the email after a short debounce and updates the state accordingly.
    private fun scheduleStateReset() {
        debounceHelper.debounce(200L, viewModelScope) {
            // Validity is checked when the delay ends rather than when it is scheduled, so it uses
            // the latest email set.
            mutableState.value = when (isEmailValid()) {
                true -> Phase.Ready
                false -> Phase.Idle
            }
        }
    }
}
