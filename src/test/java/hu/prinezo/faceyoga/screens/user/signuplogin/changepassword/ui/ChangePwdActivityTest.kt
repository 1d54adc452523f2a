/*
 * Sets up two accounts with the same first password, one per test, so a password changed in one
 * test cannot affect the other. change logs in, fills the current password and the new one twice,
 * taps change, and waits for the screen to finish or a dialog to appear. The tests then check the
 * server's view with serverUser.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.changepassword.ui

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.UserScreens.type
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test

/** Job 6: the old and the new password go to user/changepassword; a wrong old password shows its error. */
class ChangePwdActivityTest : ServerTest() {
    companion object {
        @BeforeClass @JvmStatic fun accounts() {
            UserScreens.serverAccount("Cora", "cora@example.com", "first-1")
            UserScreens.serverAccount("Carl", "carl@example.com", "first-1")
        }
    }

    /**
     * The login always uses the real first password, and only the current-password field gets
     * current. A wrong value is therefore rejected by the change itself, not by the login.
     */
    private fun change(email: String, current: String): ChangePwdActivity {
        UserScreens.login(email, "first-1")
        return UserScreens.open(ChangePwdActivity::class.java).apply {
            type(R.id.textInputCurrentPwdCP, current)
            type(R.id.textInputNewPwdCP, "second-2")
            type(R.id.textInputNewPwdAgainCP, "second-2")
            tap(R.id.btnChangePwdCP)
            UserScreens.waitFor("change finished") { isFinishing || UserScreens.latestDialogMessage() != null }
        }
    }

    @Test
    fun theNewPasswordWorksAndTheOldFails() {
        assertTrue(change("cora@example.com", "first-1").isFinishing)
        assertNotNull(UserScreens.serverUser("cora@example.com", "second-2"))
        // A login with the first password must now be refused.
        assertNull(UserScreens.serverUser("cora@example.com", "first-1"))
    }

    @Test
    fun aWrongOldPasswordShowsItsError() {
        val screen = change("carl@example.com", "not-mine")
        assertEquals(screen.getString(R.string.error_credentials), UserScreens.latestDialogMessage())
        // The failed change leaves the first password working.
        assertNotNull(UserScreens.serverUser("carl@example.com", "first-1"))
    }
}
