package hu.prinezo.faceyoga.screens.user.signuplogin.changepassword.ui

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.UserScreens.type
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: the old and the new password go to user/changepassword; a wrong old password shows its error. */
@RunWith(RobolectricTestRunner::class)
class ChangePwdActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            UserScreens.startServer()
            UserScreens.serverAccount("Cora Change", "cora@example.com", "first-1")
            UserScreens.serverAccount("Carl Change", "carl@example.com", "first-1")
        }
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    private fun change(email: String, current: String, new: String): ChangePwdActivity {
        UserScreens.login(email, "first-1")
        val screen = UserScreens.open(ChangePwdActivity::class.java)
        screen.type(R.id.textInputCurrentPwdCP, current)
        screen.type(R.id.textInputNewPwdCP, new)
        screen.type(R.id.textInputNewPwdAgainCP, new)
        screen.tap(R.id.btnChangePwdCP)
        UserScreens.waitFor("change finished") { screen.isFinishing || UserScreens.latestDialogMessage() != null }
        return screen
    }

    @Test
    fun theNewPasswordWorksAndTheOldFails() {
        val screen = change("cora@example.com", "first-1", "second-2")
        assertEquals(true, screen.isFinishing)
        assertNotNull(UserScreens.serverUser("cora@example.com", "second-2"))
        assertNull(UserScreens.serverUser("cora@example.com", "first-1"))
    }

    @Test
    fun aWrongOldPasswordShowsItsError() {
        val screen = change("carl@example.com", "not-mine", "second-2")
        assertEquals(screen.getString(R.string.error_credentials), UserScreens.latestDialogMessage())
        assertFalse(screen.isFinishing)
        assertNotNull(UserScreens.serverUser("carl@example.com", "first-1"))
    }
}
