/*
 * Builds a fresh AuthTokenStore for each read or write, each on a new cipher from KeyStoreModule,
 * so no in-memory state can carry the token between calls. Assertions read the raw shared
 * preferences file to see what was persisted.
 */
package app.dao.workout

import android.app.Application
import android.content.Context
import app.di2.KeyStoreModule
import app.prefs.EncryptedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

/** The access token is kept encrypted with the key store's key pair and read back by a new store. */
@RunWith(RobolectricTestRunner::class)
class AuthTokenStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Read directly, without decryption, to inspect the raw stored string under key_access_token.
     */
    private val prefs = app.getSharedPreferences("hu.prinezo.faceyoga", Context.MODE_PRIVATE)

    /**
     * Runs before each test, so the key store provider is present when KeyStoreModule creates the
     * key store.
     */
    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    // Built as KeyStoreModule and CoreModule/UserModule build it.
    private fun newStore(): AuthTokenStore {
        val module = KeyStoreModule()
        val cipher = module.provideSecureKeyManager(app, module.createKeyStore(), module.createKeyPairGenerator())
        return AuthTokenStore(EncryptedPrefs(app, cipher))
    }

    @Test
    fun tokenIsStoredEncryptedAndReadBackByAFreshStore() = runBlocking {
        newStore().storeTokenAsync(TOKEN)
        val stored = prefs.getString("key_access_token", null)!!
        // The raw value must not contain the token text, so the token was transformed before
        // storing.
        assertFalse(stored.contains(TOKEN))
        // A second store with a new cipher must still read it, so the key pair persists across
        // instances.
        assertEquals(TOKEN, newStore().getAccessToken())
    }

    @Test
    fun clearingRemovesTheToken() = runBlocking {
        newStore().storeTokenAsync(TOKEN)
        // Storing null removes the entry rather than writing an empty value.
        newStore().storeTokenAsync(null)
        assertNull(prefs.getString("key_access_token", null))
        assertNull(newStore().getAccessToken())
    }

    companion object {
        private const val TOKEN = "access-token-4f2a9c"
    }
}
