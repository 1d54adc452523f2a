/*
 * Wraps a Google sign-in client to start, read and revoke sign-ins, and trades the account details
 * for a backend access token. The data returned from the sign-in intent can be given to
 * getSignedInAccount, and socialLogin sends the fields through the inherited networkHandler.
 */
package app.auth

import android.app.Application
import android.content.Intent
import app.network.NetworkHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import hu.prinezo.faceyoga.services.network.dto.UserSocialRequestDto

class SocialLoginRepository(
    app: Application,
    networkHandler: NetworkHandler,
    private val googleSignInClient: GoogleSignInClient
) : BaseAuthService(app, networkHandler) {
    fun signOut() {
        googleSignInClient.signOut()
        googleSignInClient.revokeAccess()
    }

    fun getSignInIntent(): Intent {
        return googleSignInClient.signInIntent
    }

    fun getSignedInAccount(data: Intent?) =
        GoogleSignIn.getSignedInAccountFromIntent(data)

    suspend fun socialLogin(
        lastLoginTimeStamp: Long,
        id: String,
        email: String,
        name: String,
        photoUrl: String?
    ): String {
        // The !! throws a NullPointerException when execute yields null, so the caller gets an
        // exception instead of an empty token.
        return networkHandler.execute {
            loginGoogle(
                UserSocialRequestDto(
                    id,
                    lastLoginTimeStamp,
                    email,
                    name,
                    photoUrl
                )
            )
        }!!.accessToken
    }
}
