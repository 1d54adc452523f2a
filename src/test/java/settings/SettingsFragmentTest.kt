/*
 * Runs the settings sheet's logout and delete-account rows against the server. Two accounts are
 * created on the server once per class. Each test logs into its own account, opens settings from
 * the main screen, taps the row and confirms the dialog. Both paths must end with no logged-in
 * user and no app token; logout keeps the server account, while delete removes it.
 */
package settings

import android.view.View
import app.settings.showSettingsFragment
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test

/** Job 9: the settings page's logout and delete-account dialogs. */
class SettingsFragmentTest : ServerTest() {
    companion object {
        /**
         * There is one account per test, so deleting one account cannot break the other test's
         * login.
         */
        @BeforeClass @JvmStatic fun accounts() {
            UserScreens.serverAccount("Lou", "lou@example.com", "secret1")
            UserScreens.serverAccount("Dan", "dan@example.com", "secret1")
        }
    }

    /** Logs in, opens the settings sheet on the main screen and confirms the dialog of the profile row [button]. */
    private fun confirmFromSettings(email: String, button: Int) {
        UserScreens.login(email, "secret1")
        val main = UserScreens.open(MainActivity::class.java)
        main.showSettingsFragment()
        lateinit var row: View
        UserScreens.waitFor("settings page") {
            // The sheet hosts an inner settings page in its child fragment manager; the row is
            // looked up there.
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.settings.SettingsFragment>().lastOrNull()
            val page = sheet?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()
            // The row is captured inside the poll, so the tap goes to the view that was seen
            // shown.
            page?.view?.findViewById<View>(button)?.also { row = it }?.isShown == true
        }
        UserScreens.tap(row)
        UserScreens.pressDialogOk()
        UserScreens.waitFor("logged out") { UserScreens.loggedInUser() == null && UserScreens.appToken() == null }
    }

    @Test
    fun logoutClearsTheTokenAndTheUserAndKeepsTheAccount() {
        confirmFromSettings("lou@example.com", R.id.btnLogoutSPU)
        // After logout, the user view model no longer has a user id.
        assertNull(UserScreens.component.userViewModelProvider.get().getUserId())
        assertNotNull(UserScreens.serverUser("lou@example.com", "secret1"))
    }

    @Test
    fun deleteRemovesTheUserOnTheServerThenLogsOut() {
        confirmFromSettings("dan@example.com", R.id.btnDeleteAccountPU)
        // The credentials no longer match any user on the server.
        assertNull(UserScreens.serverUser("dan@example.com", "secret1"))
    }
}
