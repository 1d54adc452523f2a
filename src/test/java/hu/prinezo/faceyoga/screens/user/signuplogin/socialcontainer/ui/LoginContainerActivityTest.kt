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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment

/** Facebook's Graph server, which can't be reached here: answers the SDK's `/me` requests with the test's profile. */
@Implements(GraphRequest.Companion::class)
class FacebookGraphAnswer {
    @Implementation
    fun executeBatchAsync(vararg requests: GraphRequest): GraphRequestAsyncTask? {
        val profile = JSONObject().put("id", "fb-1234").put("name", "Fanni")
        requests.forEach { it.callback?.onCompleted(GraphResponse(it, null, profile.toString(), profile)) }
        return null
    }
}

/** Job 1: the Google and Facebook SDKs' sign-in answers end in the server's social login, the user read and stored. */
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

    @Test
    @Config(instrumentedPackages = ["com.facebook"], shadows = [FacebookGraphAnswer::class])
    fun aFacebookSignInAnswerReachesTheServersSocialLogin() {
        val screen = UserScreens.open(LoginContainerActivity::class.java)
        screen.tap(R.id.btnFacebookSC)
        val signIn = shadowOf(screen).nextStartedActivityForResult
        // Facebook's login screen answers with an access token for the request it was given.
        val request = signIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-access-token", request.applicationId, "fb-1234", request.permissions, null, null, null, null, null, null)
        val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, answer)
        UserScreens.waitFor("signed in") { screen.isFinishing && UserScreens.loggedInUser() != null }

        val me = UserScreens.call("user/me", null, UserScreens.appToken())!!
        assertEquals("Fanni", me.getString("name"))
        assertEquals(me.getLong("id"), UserScreens.loggedInUser()?.id)
        // The Facebook id from the Graph profile is what the server knows her by.
        val again = UserScreens.call("user/loginFacebook", JSONObject().put("name", "F").put("userId", 0)
            .put("socialId", "fb-1234").put("socialToken", "t"))!!
        assertEquals(me.getLong("id"), again.getLong("id"))
    }
}
