/*
 * Builds the credentials handler from LoginModule on a ClientChain and obtains a user id from the
 * server. It then logs in socially and stores the returned token. The test passes when getUser
 * through the handler returns that same id.
 */
package app.auth

import app.di2.LoginModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Google sign-in's server step, built by LoginModule, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginRepositoryTest {
    private val chain = ClientChain()

    @After
    fun close() = chain.close()

    @Test
    fun googleLoginGivesASessionOfTheDevicesUser() = runBlocking {
        val login = LoginModule()
        val google = login.provideGoogleCredentialsHandler(
            chain.app, chain.handler, login.provideGoogleSignInClient(chain.app, login.provideGoogleSignInOptions(chain.app))
        )
        // Must run first: getUserId is read from the users store right after and asserted
        // non-null.
        chain.handler.requestUserId()
        val userId = chain.users.getUserId()!!

        // The token from socialLogin is stored before getUser is called through the handler.
        chain.tokens.storeTokenAsync(google.socialLogin(userId, "Cleo", "google-id-token", "cleo@example.com", "Smith"))

        assertEquals(userId, chain.handler.execute { getUser() }!!.id)
    }
}
