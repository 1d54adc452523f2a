/*
 * Creates one server account. A correct login must store a token that the server accepts for
 * user/me, and a user the app can read. A wrong password must show the credentials error, store no
 * user, and leave the screen open.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.login.ui

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.noUncaught
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test

/** Job 2: email login stores the token and reads the user; a wrong password shows its error. */
class LoginActivityTest : ServerTest() {
    companion object {
        @BeforeClass @JvmStatic fun accounts() {
            UserScreens.serverAccount("Lola Login", "lola@example.com", "secret1")
        }
    }

    @Test
    fun loginStoresTheTokenAndReadsTheUser() {
        assertTrue(UserScreens.login("lola@example.com", "secret1").isFinishing)
        assertEquals("Lola Login", UserScreens.loggedInUser()?.name)
        // The app's own stored token must work against the server, not merely exist.
        assertEquals("lola@example.com", UserScreens.call("user/me", null, UserScreens.appToken())?.getString("email"))
    }

    @Test
    fun aWrongPasswordShowsItsErrorAndTheScreenOutlivesTheEvent() = noUncaught {
        val screen = UserScreens.login("lola@example.com", "wrong-1")
        assertEquals(screen.getString(R.string.error_credentials), UserScreens.latestDialogMessage())
        // A refused login stores no user.
        assertNull(UserScreens.loggedInUser())
        UserScreens.settle(6_000) // the error event is cleared after 5 s
        assertFalse(screen.isFinishing)
    }
}
