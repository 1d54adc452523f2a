package hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 1: the Google SDK's sign-in answer ends in the server's social login, the user read and stored. */
class LoginContainerActivityTest : ServerTest() {
    @Test
    fun aGoogleSignInAnswerReachesTheServersSocialLogin() {
        val screen = UserScreens.open(LoginContainerActivity::class.java)
        screen.tap(R.id.btnGoogleSC)
        val signIn = shadowOf(screen).nextStartedActivityForResult
        // Google's sign-in screen answers with the account (in the SDK's own JSON form) and a success status.
        val account = GoogleSignInAccount.zab(
            JSONObject().put("id", "g-4711").put("tokenId", "id-token-xyz").put("email", "gina@example.com")
                .put("givenName", "Gina").put("expirationTime", "9999999999")
                .put("obfuscatedIdentifier", "g-4711").put("grantedScopes", JSONArray()).toString()
        )
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, answer)
        UserScreens.waitFor("signed in") { screen.isFinishing && UserScreens.loggedInUser() != null }

        val me = UserScreens.call("user/me", null, UserScreens.appToken())!!
        assertEquals("gina@example.com", me.getString("email"))
        assertEquals("Gina", me.getString("name"))
        assertEquals(me.getLong("id"), UserScreens.loggedInUser()?.id)
        // The Google account id is what the server knows her by.
        val again = UserScreens.call("user/loginGoogle", JSONObject().put("name", "G").put("userId", 0)
            .put("socialId", "g-4711").put("socialToken", "t"))!!
        assertEquals(me.getLong("id"), again.getLong("id"))
    }
}
