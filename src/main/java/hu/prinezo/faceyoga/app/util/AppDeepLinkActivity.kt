package hu.prinezo.faceyoga.app.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import injection.InjectionHelper
import app.navigation.startMainActivityClearStack
import deeplink2.DeepLinkHandler
import javax.inject.Inject

class AppDeepLinkActivity : AppCompatActivity() {

    @Inject
    lateinit var deepLinksManager: DeepLinkHandler

    // Handled: a known link and a running main screen that observes it (through AppLaunchManager).
    private fun isDeepLinkHandled() = deepLinksManager.result.run { value != null && hasActiveObservers() }

    private fun handleDeepLink() {
        deepLinksManager.handleIntent(intent)
        openMainScreenIfNeeded()
    }

    private fun openMainScreenIfNeeded() {
        // Otherwise the main screen opens with a cleared stack and picks up a known link on start.
        if (!isDeepLinkHandled()) {
            startMainActivityClearStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that deepLinksManager is set before any other
        // step uses it.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        handleDeepLink()
        // This activity shows nothing itself and always finishes after dispatching.
        finish()
    }

}
