/*
 * Holds a change-password form's email and password fields, drives a UiState LiveData from them,
 * and submits the change through AccountManager. Each field setter schedules a 200 ms debounced
 * check. That check's only test is whether the validator reports that password and repeatPassword
 * match: a match sets Loading, otherwise Idle. submit() repeats the check, then in viewModelScope
 * sets Ready, awaits changePassword and sets Empty when it returns. A failure is logged, posted to
 * error as a transient value and followed by a fresh debounced check, so the state returns to
 * Loading or Idle.
 */
package account.credentials

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.changepassword.state.ResultState
import app.changepassword.state.UiState
import app.core.Debouncer
import app.core.Logger2
import app.extensions.postTransientValue
import app.extensions.toAppError
import kotlinx.coroutines.launch
import validation.Validator

class CredentialsViewModel(
    private val application: Application,
    private val userCredentialsValidator: Validator,
    private val debounceHelper: Debouncer,
    private val userCredentialsManager: AccountManager
) : ViewModel() {

    /**
     * Computed by its getter on every read, so it is always 6; nothing in this class passes it to
     * the validator.
     */
    val passwordMinLength: Int
        get() = 6

    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    private val mutableError = MutableLiveData<ResultState?>()
    val error: LiveData<ResultState?> = mutableError

    var email: String? = null
        set(value) {
            field = value
            scheduleValidation()
        }
    var password: String? = null
        set(value) {
            field = value
            scheduleValidation()
        }
    var repeatPassword: String? = null
        set(value) {
            field = value
            scheduleValidation()
        }

    init {
        // Set synchronously in init so observers get Idle before any field is assigned or the
        // first debounce fires.
        mutableState.value = UiState.Idle
    }

    private fun isFormValid(): Boolean {
        return validateCredentials()
    }

    private fun validateCredentials(): Boolean {
        return userCredentialsValidator.passwordsMatch(password, repeatPassword)
    }

    private fun scheduleValidation() {
        // Edits arriving within 200 ms of each other are meant to collapse into one evaluation,
        // and the block runs in viewModelScope so it is tied to this view model's lifetime.
        debounceHelper.debounce(delayMs = 200L, scope = viewModelScope) {
            mutableState.value = if (isFormValid()) {
                UiState.Loading
            } else {
                UiState.Idle
            }
        }
    }

    private fun emitSuccessState() {
        viewModelScope.launch {
            mutableState.value = UiState.Empty
        }
    }

    private fun emitError(e: Exception) {
        Logger2.logException(e)
        // The exception is turned into an app error using the Application context before it is
        // wrapped in ResultState.Error.
        mutableError.postTransientValue(ResultState.Error(e.toAppError(application)))
        scheduleValidation()
    }

    private fun emitLoading() {
        mutableState.value = UiState.Ready
    }

    fun submit() {
        if (isFormValid()) {
            viewModelScope.launch {
                try {
                    emitLoading()
                    userCredentialsManager.changePassword(email!!, password!!)
                    emitSuccessState()
                } catch (e: Exception) {
                    emitError(e)
                }
            }
        }
    }
}
