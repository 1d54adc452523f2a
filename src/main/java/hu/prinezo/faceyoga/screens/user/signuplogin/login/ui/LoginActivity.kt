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
import navigation.forgotPasswordIntent
import app.result.Result
import result.Status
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

    /**
     * Injection must run before onContentReady reads viewModelFactory.
     */
    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        setupFields()
    }

    override fun setupViews() {
        findViewById<View>(R.id.btnCloseAL).setOnClickListener { finish() }

        findViewById<AppTextInput>(R.id.textInputEmailAL).setTextWatcher { viewModel.setEmail(it) }
        findViewById<AppTextInput>(R.id.textInputPasswordAL).setTextWatcher { viewModel.setPassword(it) }

        findViewById<AppFlatButton>(R.id.btnLoginAL).setVisualClickListener { viewModel.submit() }
        // The reset screen opens on top of this one, so closing it returns to login.
        findViewById<TextView>(R.id.btnForgotPwdAL).setVisualClickListener {
            startActivity(forgotPasswordIntent(this))
        }
        observe(viewModel.state) { handleStatus(it) }
        observe(viewModel.events) { handleResult(it) }
    }

    private fun setupFields() {
        findViewById<AppTextInput>(R.id.textInputEmailAL)
            .setValueInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        findViewById<AppTextInput>(R.id.textInputPasswordAL).enablePasswordMode()
    }

    /**
     * The status is rendered before finishing, so the button leaves its loading look even on
     * Success.
     */
    private fun handleStatus(status: Status) {
        renderStatus(status)
        if (status is Status.Success) finish()
    }

    /**
     * Only ShowLoginError shows a dialog; any other result is ignored.
     */
    private fun handleResult(result: Result) {
        if (result is Result.ShowLoginError) showErrorDialog(this, result.error)
    }

    private fun renderStatus(status: Status) {
        val isLoading = status is Status.Loading
        findViewById<AppFlatButton>(R.id.btnLoginAL).setLoading(isLoading)
        // The lock holds for Invalid and Loading alike, so the form cannot be submitted while a
        // login is running.
        findViewById<AppFlatButton>(R.id.btnLoginAL)
            .setInteractionLocked(status is Status.Invalid || isLoading)
    }
}
