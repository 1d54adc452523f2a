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

    private fun isDeepLinkHandled() = deepLinksManager.result.value != null

    private fun handleDeepLink() {
        deepLinksManager.handleIntent(intent)
        openMainScreenIfNeeded()
    }

    private fun openMainScreenIfNeeded() {
        // An unhandled link falls back to the main screen with a cleared stack.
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
