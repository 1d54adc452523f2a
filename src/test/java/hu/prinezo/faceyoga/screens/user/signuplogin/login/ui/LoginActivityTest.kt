package hu.prinezo.faceyoga.screens.user.signuplogin.login.ui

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

/** Job 2: email login stores the token and reads the user; a wrong password shows its error. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            UserScreens.startServer()
            UserScreens.serverAccount("Lola Login", "lola@example.com", "secret1")
        }
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    private fun login(password: String): LoginActivity {
        val screen = UserScreens.open(LoginActivity::class.java)
        screen.type(R.id.textInputEmailAL, "lola@example.com")
        screen.type(R.id.textInputPasswordAL, password)
        screen.tap(R.id.btnLoginAL)
        UserScreens.waitFor("login finished") { screen.isFinishing || UserScreens.latestDialogMessage() != null }
        return screen
    }

    @Test
    fun loginStoresTheTokenAndReadsTheUser() {
        val screen = login("secret1")
        assertNull(UserScreens.latestDialogMessage())
        UserScreens.waitFor("user loaded") { UserScreens.loggedInUser() != null }
        assertEquals("Lola Login", UserScreens.loggedInUser()?.name)
        assertNotNull(UserScreens.component.authTokenStoreProvider.get().getAccessToken())
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsItsError() {
        val screen = login("wrong-1")
        assertEquals(screen.getString(R.string.error_credentials), UserScreens.latestDialogMessage())
        assertFalse(screen.isFinishing)
        assertNull(UserScreens.loggedInUser())
    }
}
