/*
 * Reaches the reset screen the way a user does, through the login screen's link, by building
 * ForgotPasswordActivity from the intent the login screen started. One test sends a reset for a
 * known email and reads the server's resetRequests list. The other types an empty and then a
 * malformed email, checks the button stays disabled, clicks it anyway, and expects the request
 * count unchanged.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.forgotpassword.ui

import android.view.View
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.UserScreens.type
import hu.prinezo.faceyoga.screens.user.signuplogin.login.ui.LoginActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 3: from the login screen's link, the reset request goes out and the success dialog closes the screen. */
class ForgotPasswordActivityTest : ServerTest() {
    private fun openFromLogin(): ForgotPasswordActivity {
        val login = UserScreens.open(LoginActivity::class.java)
        login.tap(R.id.btnForgotPwdAL)
        return UserScreens.open(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun resetSendsTheRequestThenTheDialogCloses() {
        val screen = openFromLogin()
        screen.type(R.id.textInputEmailFP, "anna.author@example.com")
        screen.tap(R.id.btnResetPwdFP)
        UserScreens.waitFor("success dialog") { UserScreens.latestDialogMessage() != null }
        assertEquals(screen.getString(R.string.profile_password_reset_message), UserScreens.latestDialogMessage())
        // Exactly one request reached the server, for the typed address.
        assertEquals(listOf("anna.author@example.com"), UserScreens.server.resetRequests.toList())
        UserScreens.pressDialogOk()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyOrBadEmailSendsNothing() {
        val screen = openFromLogin()
        // The count is taken first because both tests in this class share the server, so the other
        // test's request may already be listed.
        val before = UserScreens.server.resetRequests.size
        for (email in listOf("", "anna.author@")) {
            screen.type(R.id.textInputEmailFP, email)
            // Settling lets the input's validation run before the button state is read.
            UserScreens.settle()
            assertFalse(screen.findViewById<View>(R.id.btnResetPwdFP).isEnabled)
            // performClick calls the listener even on a disabled view, so this checks that the
            // screen itself sends nothing.
            screen.findViewById<View>(R.id.btnResetPwdFP).performClick()
        }
        UserScreens.settle()
        assertEquals(before, UserScreens.server.resetRequests.size)
    }
}
