/*
 * Offers sign-in choices and reacts to the view model's results. Google sign-in starts an activity
 * for a result, and that result is routed back to the view model by request code. Facebook sign-in
 * is handed to the view model. The email and register buttons replace this screen with another
 * one. The state stream sets the loading spinners on the Google and Facebook buttons and closes
 * the screen once sign-in has finished. Error events from the events stream are shown in a dialog.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.core.setVisualClickListener
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import hu.prinezo.faceyoga.screens.view.button.AppIconTextButton
import injection.InjectionHelper
import javax.inject.Inject
import app.login.loginIntent
import login2.SignInViewModel
import register.registerIntent
import sync.outcome.SyncFailure
import sync.outcome.SyncStatus
import app.ui.util.showErrorDialog

class LoginContainerActivity : BaseActivity() {

    /**
     * Set in onContentReady and read by the click handlers and onActivityResult, so anything that
     * touches it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SignInViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes() = R.layout.activity_login_container

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        // With the activity as owner, ViewModelProvider returns the same instance across
        // configuration changes, so a running sign-in state survives rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SignInViewModel::class.java)
    }

    override fun setupViews() {
        findViewById<View>(R.id.btnCloseSC).setOnClickListener { finish() }
        findViewById<AppIconTextButton>(R.id.btnGoogleSC).setOnClickListener {
            startActivityForResult(
                viewModel.getSignInIntent(),
                REQUEST_CODE_GOOGLE_SIGN_IN
            )
        }
        findViewById<AppIconTextButton>(R.id.btnFacebookSC).setOnClickListener {
            viewModel.signInWithFacebookSdk(this)
        }
        findViewById<AppIconTextButton>(R.id.btnEmailSC).setOnClickListener {
            // Calling finish first takes this container off the back stack, so pressing back on
            // the login screen does not return here.
            finish()
            startActivity(loginIntent())
        }
        findViewById<AppFlatButton>(R.id.btnRegisterSC).setVisualClickListener {
            finish()
            startActivity(registerIntent())
        }

        observe(viewModel.state) { state -> renderState(state) }
        observe(viewModel.events) { event -> handleEffect(event) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google sign-in result has its own handler; every other result goes to the generic one
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            // Only the data intent is passed on; the result code is not checked on this path, so
            // the view model gets cancelled results too.
            viewModel.handleGoogleResult(data)
        } else {
            viewModel.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun renderState(state: SyncStatus) {
        // Each state sets both flags. For example, Running turns on the Google spinner and turns
        // off the Facebook one, Paused does the opposite, and any other state clears both.
        findViewById<AppIconTextButton>(R.id.btnGoogleSC).loading = state is SyncStatus.Running
        findViewById<AppIconTextButton>(R.id.btnFacebookSC).loading = state is SyncStatus.Paused
        if (state is SyncStatus.Finished) {
            finish()
        }
    }

    private fun handleEffect(effect: SyncFailure?) {
        // A null event carries no failure and is ignored.
        if (effect == null) return
        when (effect) {
            is SyncFailure.Error -> showErrorDialog(effect.error)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the Google result apart from results forwarded to
         * the view model.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 100
    }

}
