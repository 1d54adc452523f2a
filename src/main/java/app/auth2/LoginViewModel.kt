/*
 * Runs a sign-up form. Each field setter stores its input and schedules a debounced check that
 * sets state to Ready or Idle. submit runs the same check at once before calling the account
 * manager's email sign-up in viewModelScope. On success, state moves from Loading to Cancelled. On
 * failure, the exception is logged, a transient Failure event is posted, and the check is
 * scheduled again, so state leaves Loading.
 */
package app.auth2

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
import app.state3.Outcome
import app.state3.Status
import kotlinx.coroutines.launch
import validation.Validator

class LoginViewModel(
	private val app: Application,
	private val userCredentialsValidator: Validator,
	private val debounceHelper: Debouncer,
	private val userCredentialsManager: AccountManager
) : ViewModel() {
	
	var email: String? = null
		set(value) {
			field = value
			// Every setter, including setName and setTermsAccepted, schedules this same shared
			// check.
			scheduleValidation()
		}
	
	var password: String? = null
		set(value) {
			field = value
			scheduleValidation()
		}
	
	var confirmPassword: String? = null
		set(value) {
			field = value
			scheduleValidation()
		}
	
	private var name: String? = null
	
	/**
	 * Only setTermsAccepted changes this, and validateForm requires it to be true.
	 */
	private var termsAccepted = false
	/**
	 * Not part of validation; it is passed as is to the sign-up call.
	 */
	var marketingConsent = false
	
	private val mutableState = MutableLiveData<Status>()
	val state: LiveData<Status> = mutableState
	
	private val mutableEvents = MutableLiveData<Outcome?>()
	val events: LiveData<Outcome?> = mutableEvents
	
	val minNameLength get() = 2
	val minPasswordLength get() = 6
	
	init {
		mutableState.value = Status.Idle
	}
	
	// ---------------------- PUBLIC API ----------------------
	
	fun setName(name: String?) {
		this.name = name
		scheduleValidation()
	}
	
	fun setTermsAccepted(accepted: Boolean) {
		termsAccepted = accepted
		scheduleValidation()
	}
	
	fun submit() {
		// The check runs synchronously because a scheduled debounced check may not have run yet;
		// when it fails, nothing is launched and state is left as it was.
		if (!validateForm()) return
		viewModelScope.launch {
			try {
				showLoadingState()
				userCredentialsManager.signUpWithEmail(
					email!!, password!!, name!!, marketingConsent
				)
				showSuccessState()
			} catch (e: Exception) {
				handleError(e)
			}
		}
	}
	
	// View state helpers
	private fun showLoadingState() {
		mutableState.value = Status.Loading
	}
	
	private fun showSuccessState() {
		viewModelScope.launch {
			mutableState.value = Status.Cancelled
		}
	}
	
	
	// ---------------------- VALIDATION ----------------------
	
	private fun validateForm(): Boolean =
		isNameValid() && isEmailValid() && passwordsMatch() && termsAccepted
	
	
	private fun scheduleValidation() {
		// The lambda reads the fields when it runs, not when it is scheduled, so it uses the
		// latest input.
		debounceHelper.debounce(200, viewModelScope) {
			mutableState.value = if (validateForm()) Status.Ready else Status.Idle
		}
	}
	
	private fun passwordsMatch(): Boolean =
		userCredentialsValidator.passwordsMatch(password, confirmPassword)
	
	private fun isEmailValid(): Boolean =
		userCredentialsValidator.isValidEmail(email)
	
	private fun isNameValid(): Boolean =
		userCredentialsValidator.isValidName(name)
	
	
	// ---------------------- ERROR HANDLING ----------------------
	
	private fun handleError(error: Exception) {
		Logger2.logException(error)
		// The exception is turned into an app error using the Application; the rescheduled check
		// then replaces Loading with Ready or Idle.
		mutableEvents.postTransientValue(Outcome.Failure(error.toAppError(app)))
		scheduleValidation()
	}
}
