/*
 * Collects sign-up data (name, email, password twice, privacy consent and newsletter consent) and
 * passes every change straight into the ViewModel. The register button calls submit(). The
 * observed state drives the button's lock and loading state, and on Status.Cancelled the screen
 * closes and the additional-user-data screen opens. Failure outcomes from the events stream appear
 * as an error dialog. Field hints take their minimum lengths from the ViewModel, and the privacy
 * checkbox text carries a tappable link that opens the policy in a browser.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.register.ui

import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProviders
import app.auth2.LoginViewModel as RegisterViewModel
import app.base.BaseActivity
import app.core.setVisualClickListener
import app.core.toClickableSpan
import injection.InjectionHelper
import app.extensions.openBrowser
import extensions.setInteractionLocked
import app.factory2.ViewModelFactory
import app.intent.createUserAdditionalIntent
import app.state3.Outcome
import app.state3.Status
import app.ui.util.showErrorDialog
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import javax.inject.Inject

class RegisterActivity : BaseActivity() {

    private lateinit var viewModel: RegisterViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes(): Int = R.layout.activity_register

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterViewModel::class.java)
        // setupFields reads minNameLength and minPasswordLength from viewModel, so it must come
        // after the assignment above.
        setupFields()
    }

    override fun setupViews() {
        findViewById<View>(R.id.btnCloseAR).setOnClickListener { finish() }

        findViewById<AppTextInput>(R.id.textInputNameAR).textWatcher = { viewModel.setName(it) }
        findViewById<AppTextInput>(R.id.textInputEmailAR).textWatcher = { viewModel.email = it }
        findViewById<AppTextInput>(R.id.textInputPasswordAR).textWatcher = { viewModel.password = it }
        // The confirmation value is stored separately, so comparing it with the password is left
        // to the ViewModel.
        findViewById<AppTextInput>(R.id.textInputPasswordAgainAR).textWatcher = { viewModel.confirmPassword = it }

        // Terms acceptance goes through a setter method, while newsletter consent below is a plain
        // property assignment.
        findViewById<CheckBox>(R.id.checkBoxPrivacyAR).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }
        findViewById<CheckBox>(R.id.checkBoxNewsletterAR).setOnCheckedChangeListener { _, isChecked ->
            viewModel.marketingConsent = isChecked
        }
        findViewById<AppFlatButton>(R.id.btnRegisterAR).setVisualClickListener { viewModel.submit() }

        observe(viewModel.state) { handleStatus(it) }
        observe(viewModel.events) { handleOutcome(it) }
    }

    private fun setupFields() {
        // Name: character-count hint from the ViewModel.
        findViewById<AppTextInput>(R.id.textInputNameAR)
            .hint = getString(R.string.profile_hint_character, viewModel.minNameLength)

        // Email: email keyboard type.
        findViewById<AppTextInput>(R.id.textInputEmailAR)
            .valueInputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Password: hint + password mode.
        findViewById<AppTextInput>(R.id.textInputPasswordAR).apply {
            // Both password fields show the same minPasswordLength hint, so the user sees one
            // consistent requirement for the password and its confirmation.
            hint = getString(R.string.profile_hint_character, viewModel.minPasswordLength)
            enablePasswordMode()
        }

        // Confirm password: hint + password mode.
        findViewById<AppTextInput>(R.id.textInputPasswordAgainAR).apply {
            hint = getString(R.string.profile_hint_character, viewModel.minPasswordLength)
            enablePasswordMode()
        }

        // Privacy checkbox: clickable span linking to the policy URL.
        findViewById<CheckBox>(R.id.checkBoxPrivacyAR).apply {
            val privacyAcceptText = getString(R.string.profile_privacypolicy_accecpt)
            val privacyPolicyText = getString(R.string.profile_privacypolicy)
            // toClickableSpan makes the privacyPolicyText portion of the accept sentence tappable;
            // the lambda opens the link string from resources in a browser.
            this.text = privacyAcceptText.toClickableSpan(this@RegisterActivity, privacyPolicyText) {
                this@RegisterActivity.openBrowser(getString(R.string.app_privacypolicy_link))
            }
            // Without LinkMovementMethod, a TextView does not send touches to its ClickableSpans,
            // so tapping the policy text would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun handleStatus(status: Status) {
        renderStatus(status)
        if (status is Status.Cancelled) {
            // finish() only marks this activity for removal; the new activity still starts and
            // takes its place in the back stack.
            finish()
            startActivity(createUserAdditionalIntent())
        }
    }

    private fun handleOutcome(outcome: Outcome?) {
        // Only Failure outcomes reach the user; null and other outcomes are ignored.
        if (outcome is Outcome.Failure) showErrorDialog(outcome.error)
    }

    private fun renderStatus(status: Status) {
        // For example, Loading shows the spinner and locks the button, Idle locks it without a
        // spinner, and any other status leaves it clickable.
        val isLoading = status is Status.Loading
        findViewById<AppFlatButton>(R.id.btnRegisterAR).loading = isLoading
        findViewById<AppFlatButton>(R.id.btnRegisterAR)
            .setInteractionLocked(status is Status.Idle || isLoading)
    }
}
