/*
 * Builds the client's storage and network objects the way the app's modules provide them, against
 * a FaceYogaServer started on construction. Fields initialise top to bottom, so the base URL
 * property is set before the HTTP stack is built. The key store is installed before the
 * preferences store is created. Close the chain to stop the server.
 */
package app.auth

import android.content.Context
import android.telephony.TelephonyManager
import app.core.Debouncer
import app.core.DeviceInfo
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import app.di2.CoreModule
import app.di2.KeyStoreModule
import app.di2.NetworkModule
import kotlinx.coroutines.MainScope
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.FaceYogaServer

/** The client's data and network chain, joined by the app's own module providers, against a started stand-in server. */
class ClientChain : AutoCloseable {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Publishes the server's URL in the faceyoga.baseUrl property before any network provider
     * below runs.
     */
    private val server = FaceYogaServer().start().also { System.setProperty("faceyoga.baseUrl", it.baseUrl) }
    private val core = CoreModule()
    val prefs = KeyStoreModule().let { keys ->
        AndroidKeyStoreStandIn.install()
        core.provideSharedPreferencesStore(app, keys.provideSecureKeyManager(app, keys.createKeyStore(), keys.createKeyPairGenerator()))
    }
    val tokens = AuthTokenStore(prefs)
    /**
     * The debouncer runs on MainScope, so the users store's debounced work runs on the main
     * looper.
     */
    val users = UserViewModel(core.provideAppRoomDatabase(app, core.provideAppRoomMigration()), Debouncer(MainScope()), prefs)
    val device = DeviceInfo(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    /**
     * One HTTP client carries the header, logging and if-modified-since interceptors. The
     * handler's API is built on it with the module's Gson converter.
     */
    val handler = NetworkModule().run {
        val client = provideHttpClient(
            provideHeaderInterceptor(tokens, users, device), provideHttpLoggingInterceptor(), provideIfModifiedSinceInterceptor(prefs)
        )
        provideNetworkHandler(provideFaceYogaApi(provideRetrofit(client, provideGsonConverter(provideGson()))), users, device)
    }

    /**
     * Stops the server and clears the property, so a later chain starts without a stale base URL.
     */
    override fun close() {
        server.stop()
        System.clearProperty("faceyoga.baseUrl")
    }
}
