/*
 * Lets the user ask for a password reset by email. Each edit in the email field is passed to
 * EmailVerificationViewModel, and the reset button calls resendVerificationCode. Two observed
 * streams drive the screen: the state stream sets the button's loading and lock state and shows a
 * success dialog on Phase.Done, while the resendState stream only reports failures. Injection in
 * onPreCreate must come before onContentReady, because onContentReady builds the ViewModel from
 * the injected factory.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.forgotpassword.ui

import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.core.setVisualClickListener
import injection.InjectionHelper
import extensions.setInteractionLocked
import app.factory2.ViewModelFactory
import app.state.Outcome
import app.state.Phase
import app.ui.util.showErrorDialog
import app.verification.EmailVerificationViewModel
import dialog.showForgotPasswordSuccessDialog
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var viewModel: EmailVerificationViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes(): Int = R.layout.activity_forgot_password

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        // The factory is the lateinit field filled by InjectionHelper.inject; reading it before
        // onPreCreate has run would throw UninitializedPropertyAccessException.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EmailVerificationViewModel::class.java)
        setupEmailInput()
    }

    override fun setupViews() {
        findViewById<View>(R.id.btnCloseFP).setOnClickListener { finish() }
        // The text watcher and both observers below use the lateinit viewModel, so setupViews has
        // to run after onContentReady has assigned it.
        findViewById<AppTextInput>(R.id.textInputEmailFP).textWatcher = { viewModel.setEmail(it) }
        findViewById<AppFlatButton>(R.id.btnResetPwdFP).setVisualClickListener { onResetClicked() }
        observe(viewModel.state) { renderPhase(it) }
        observe(viewModel.resendState) { handleOutcome(it) }
    }

    private fun setupEmailInput() {
        findViewById<AppTextInput>(R.id.textInputEmailFP)
            .valueInputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun onResetClicked() {
        viewModel.resendVerificationCode()
    }

    /**
     * Both button properties are recomputed on every emission. Loading shows the spinner and locks
     * the button, Idle locks it without a spinner, and any other phase leaves it clickable.
     */
    private fun renderPhase(phase: Phase) {
        val isLoading = phase is Phase.Loading
        findViewById<AppFlatButton>(R.id.btnResetPwdFP).loading = isLoading
        findViewById<AppFlatButton>(R.id.btnResetPwdFP)
            .setInteractionLocked(phase is Phase.Idle || isLoading)
        if (phase is Phase.Done) {
            // The screen closes from the dialog callback rather than right away, so the user sees
            // the confirmation first.
            showForgotPasswordSuccessDialog { finish() }
        }
    }

    private fun handleOutcome(outcome: Outcome?) {
        // A null outcome, or any outcome other than Failure, is ignored here.
        if (outcome is Outcome.Failure) showErrorDialog(outcome.error)
    }
}
