package hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.signuplogin.login.ui.LoginActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.register.ui.RegisterActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the Google SDK's sign-in answer ends in the server's social login, the user read and stored. */
@RunWith(RobolectricTestRunner::class)
class LoginContainerActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = UserScreens.startServer()
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    @Test
    fun aGoogleSignInAnswerReachesTheServersSocialLogin() {
        val screen = UserScreens.open(LoginContainerActivity::class.java)
        screen.tap(R.id.btnGoogleSC)
        val signIn = shadowOf(screen).nextStartedActivityForResult
        // What Google's sign-in screen answers: the account (in the SDK's own JSON form) and a success status.
        val account = GoogleSignInAccount.zab(
            JSONObject().put("id", "g-4711").put("tokenId", "id-token-xyz").put("email", "gina@example.com")
                .put("givenName", "Gina").put("familyName", "Google").put("expirationTime", "${Long.MAX_VALUE / 2000}")
                .put("obfuscatedIdentifier", "g-4711").put("grantedScopes", org.json.JSONArray()).toString()
        )
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, answer)
        UserScreens.waitFor("signed in") { screen.isFinishing && UserScreens.loggedInUser() != null }

        val token = UserScreens.component.authTokenStoreProvider.get().getAccessToken()
        val me = UserScreens.call("user/me", null, token)!!
        assertEquals("gina@example.com", me.getString("email"))
        assertEquals("Gina", me.getString("name"))
        // The same Google account id signs in to the same server user.
        val again = UserScreens.call("user/loginGoogle", JSONObject().put("name", "Gina").put("userId", 0)
            .put("socialId", "g-4711").put("socialToken", "t").toString())!!
        assertEquals(me.getLong("id"), again.getLong("id"))
        assertEquals(me.getLong("id"), UserScreens.loggedInUser()?.id)
    }

    @Test
    fun theEmailAndRegisterButtonsOpenTheirScreens() {
        val screen = UserScreens.open(LoginContainerActivity::class.java)
        screen.tap(R.id.btnEmailSC)
        assertTrue(screen.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val again = UserScreens.open(LoginContainerActivity::class.java)
        again.tap(R.id.btnRegisterSC)
        assertEquals(RegisterActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
