/*
 * Runs the email-and-password login screen. Text watchers write each edit into LoginViewModel's
 * email and password properties, so submit() works on the latest typed values. The state stream
 * drives the login button's loading and lock state, and the events stream shows login errors in a
 * dialog. The forgot-password link opens a separate screen on top of this one. The factory is
 * injected in onPreCreate, before onContentReady creates the ViewModel from it.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.login.ui

import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.core.setVisualClickListener
import injection.InjectionHelper
import extensions.setInteractionLocked
import app.factory2.ViewModelFactory
import app.injection2.forgotPasswordIntent
import app.result.Result
import app.result.Status
import app.ui.util.showErrorDialog
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import javax.inject.Inject
import login.LoginViewModel

class LoginActivity : BaseActivity() {

    private lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes(): Int = R.layout.activity_login

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        // setupFields and the listeners in setupViews depend on this assignment, because viewModel
        // is lateinit.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        setupFields()
    }

    override fun setupViews() {
        findViewById<View>(R.id.btnCloseAL).setOnClickListener { finish() }

        // Assigning properties directly means the ViewModel always holds the last text, including
        // an empty string after the field is cleared.
        findViewById<AppTextInput>(R.id.textInputEmailAL).textWatcher = { viewModel.email = it }
        findViewById<AppTextInput>(R.id.textInputPasswordAL).textWatcher = { viewModel.password = it }

        findViewById<AppFlatButton>(R.id.btnLoginAL).setVisualClickListener { viewModel.submit() }
        // This screen is not finished here, so pressing back from the forgot-password screen
        // returns to login.
        findViewById<TextView>(R.id.btnForgotPwdAL).setVisualClickListener {
            startActivity(forgotPasswordIntent())
        }
        observe(viewModel.state) { handleStatus(it) }
        observe(viewModel.events) { handleResult(it) }
    }

    private fun setupFields() {
        findViewById<AppTextInput>(R.id.textInputEmailAL)
            .valueInputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The password field is masked; the email field only gets an email keyboard type.
        findViewById<AppTextInput>(R.id.textInputPasswordAL).enablePasswordMode()
    }

    private fun handleStatus(status: Status) {
        renderStatus(status)
        if (status is Status.Failed) finish()
    }

    private fun handleResult(result: Result?) {
        // Only ShowLoginError results reach the user; null and other results are dropped.
        if (result is Result.ShowLoginError) showErrorDialog(result.error)
    }

    /**
     * Both button properties are set again on every status, so the button's appearance depends
     * only on the latest emission.
     */
    private fun renderStatus(status: Status) {
        val isLoading = status is Status.Done
        findViewById<AppFlatButton>(R.id.btnLoginAL).loading = isLoading
        findViewById<AppFlatButton>(R.id.btnLoginAL)
            .setInteractionLocked(status is Status.Idle || isLoading)
    }
}
