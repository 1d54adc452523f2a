/*
 * Syncs users from the FaceYogaServer the ClientChain started, then builds UserAccessViewModel on
 * the same profiles repository and users store. It checks that a synced id resolves to its name
 * and an unknown id throws AppError. The chain is closed after each test, which stops its server.
 */
package account

import app.auth.ClientChain
import app.content2.ContentLoader
import app.core.AppError
import app.profile2.ProfileRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The authors synced from the server are the users that user pages resolve. */
@RunWith(RobolectricTestRunner::class)
class UserSyncViewModelTest {
    private val chain = ClientChain()

    @After
    fun close() = chain.close()

    @Test
    fun syncedAuthorResolvesAndUnknownUserIsNotFound() = runBlocking {
        val profiles = ProfileRepository(ContentLoader(chain.app, chain.device))
        // The sync must finish before the access view model is built and queried below.
        UserSyncViewModel(chain.app, profiles, chain.users, chain.handler).syncUsers()
        val access = UserAccessViewModel(chain.app, profiles, chain.users)

        assertEquals("Ben Author", access.resolveUser("ben.author").name)
        try {
            access.resolveUser("nobody")
            // Reached only if resolveUser returns for an unknown id; the expected AppError is
            // swallowed by the empty catch.
            fail("an unknown user must not resolve")
        } catch (e: AppError) {
        }
    }
}
