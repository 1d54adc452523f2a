/*
 * Runs registration and login through ClientChain's handler, user store and token store against
 * its server. A user id is requested first, because registration takes that id and the fetched
 * user is compared against it.
 */
package app.network

import app.auth.ClientChain
import app.auth.EmailAuthService
import app.core.AppError
import hu.prinezo.faceyoga.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's way through the client's network chain against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewUserNetworkChainTest {
    private val chain = ClientChain()
    private val auth = EmailAuthService(chain.app, chain.handler)

    @After
    fun stopServer() = chain.close()

    @Test
    fun newUserRegistersLogsInAndReadsItself() = runBlocking {
        chain.handler.requestUserId()
        val userId = chain.users.getUserId()!!

        val token = auth.register(userId, "Anna", "anna@example.com", "secret1", false)
        // Storing the token lets the next execute call read the user as the registered one.
        chain.tokens.storeTokenAsync(token)
        val me = chain.handler.execute { getUser() }!!

        assertEquals(userId, me.id)
        assertEquals("anna@example.com", me.email)
        assertEquals("Anna", me.name)
    }

    @Test
    fun wrongPasswordIsReadAsBadCredentials() = runBlocking {
        chain.handler.requestUserId()
        auth.register(chain.users.getUserId()!!, "Ben", "ben@example.com", "secret1", false)
        try {
            auth.login("ben@example.com", "wrong-password")
            fail("a wrong password must not log in")
        } catch (e: AppError) {
            // A refused login arrives as an AppError whose userMessage is the credentials string.
            assertEquals(chain.app.getString(R.string.error_credentials), e.userMessage)
        }
    }
}
