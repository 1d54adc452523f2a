/*
 * Drives a password-change screen whose three password-mode inputs copy their text into
 * CredentialsViewModel as the user types, while the change button calls submit on it. After
 * injection, onContentReady obtains the view model and prepares the inputs. setupViews wires the
 * listeners and observers and relies on that view model already being set. Observed state sets the
 * button's loading and disabled look and finishes the activity on one state, and Error results
 * show a dialog.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.changepassword.ui

import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.core.setOnVisualClickListener
import account.credentials.CredentialsViewModel
import app.ui.util.showErrorDialog
import extensions.setDisabled
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_change_pwd.*
import app.changepassword.state.ResultState
import app.changepassword.state.UiState

class ChangePwdActivity : BaseActivity() {

    private lateinit var viewModel: CredentialsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes() = R.layout.activity_change_pwd

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CredentialsViewModel::class.java)
        resetInputs()
    }

    private fun resetInputs() {
        textInputCurrentPwdCP.apply {
            enablePasswordMode()
        }
        textInputNewPwdCP.apply {
            // The minimum length is the format argument, so a value of 8 fills 8 into the hint
            // text.
            hint = getString(R.string.profile_hint_character, viewModel.passwordMinLength)
            enablePasswordMode()
        }
        textInputNewPwdAgainCP.apply {
            hint = getString(R.string.profile_hint_character, viewModel.passwordMinLength)
            enablePasswordMode()
        }
    }

    override fun setupViews() {
        btnCloseCP.setOnClickListener { finish() }
        // Each watcher stores every change in the view model, so submit reads the latest values
        // without the activity passing them.
        textInputCurrentPwdCP.textWatcher = { viewModel.email = it }
        textInputNewPwdCP.textWatcher = { viewModel.password = it }
        textInputNewPwdAgainCP.textWatcher = { viewModel.repeatPassword = it }
        btnChangePwdCP.setOnVisualClickListener(true) { viewModel.submit() }

        // State and error arrive on separate streams, so the dialog does not depend on the button
        // rendering.
        observe(viewModel.state) { renderState(it) }
        observe(viewModel.error) { handleEvent(it) }
    }

    private fun renderState(state: UiState) {
        btnChangePwdCP.apply {
            loading = state is UiState.Ready
            // The button is disabled while loading as well
            setDisabled(state is UiState.Idle || state is UiState.Ready)
        }
        if (state is UiState.Empty) {
            finish()
        }
    }

    private fun handleEvent(event: ResultState?) {
        // Null or non-Error results fail this check and change nothing on screen.
        if (event is ResultState.Error) {
            showErrorDialog(event.error)
        }
    }
}
