package app.network

import android.content.Context
import android.telephony.TelephonyManager
import app.auth.EmailAuthService
import app.core.AppError
import app.core.Debouncer
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import app.di2.CoreModule
import app.di2.KeyStoreModule
import app.di2.NetworkModule
import app.core.DeviceInfo
import hu.prinezo.faceyoga.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.FaceYogaServer

/** A new user's way through the client's network chain against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewUserNetworkChainTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: FaceYogaServer
    private lateinit var tokens: AuthTokenStore
    private lateinit var users: UserViewModel
    private lateinit var handler: NetworkHandler
    private lateinit var api: FaceYogaApi

    @Before
    fun joinTheChain() {
        AndroidKeyStoreStandIn.install()
        server = FaceYogaServer().start()
        System.setProperty("faceyoga.baseUrl", server.baseUrl)
        // The providers of CoreModule, KeyStoreModule and NetworkModule, joined as the app's graph joins them.
        val core = CoreModule()
        val keys = KeyStoreModule()
        val prefs = core.provideSharedPreferencesStore(
            app, keys.provideSecureKeyManager(app, keys.createKeyStore(), keys.createKeyPairGenerator())
        )
        tokens = AuthTokenStore(prefs)
        users = UserViewModel(core.provideAppRoomDatabase(app, core.provideAppRoomMigration()), Debouncer(MainScope()), prefs)
        val device = DeviceInfo(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val net = NetworkModule()
        val client = net.provideHttpClient(
            net.provideHeaderInterceptor(tokens, users, device),
            net.provideHttpLoggingInterceptor(),
            net.provideIfModifiedSinceInterceptor(prefs)
        )
        api = net.provideFaceYogaApi(net.provideRetrofit(client, net.provideGsonConverter(net.provideGson())))
        handler = net.provideNetworkHandler(api, users, device)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("faceyoga.baseUrl")
    }

    @Test
    fun newUserRegistersLogsInAndReadsItself() = runBlocking {
        handler.requestUserId()
        val userId = users.getUserId()!!
        val auth = EmailAuthService(app, handler)

        val token = auth.register(userId, "Anna", "anna@example.com", "secret1", false)
        tokens.storeTokenAsync(token)
        val me = handler.execute { getUser() }!!

        assertEquals(userId, me.id)
        assertEquals("anna@example.com", me.email)
        assertEquals("Anna", me.name)
    }

    @Test
    fun wrongPasswordIsReadAsBadCredentials() = runBlocking {
        handler.requestUserId()
        val auth = EmailAuthService(app, handler)
        auth.register(users.getUserId()!!, "Ben", "ben@example.com", "secret1", false)
        try {
            auth.login("ben@example.com", "wrong-password")
            fail("a wrong password must not log in")
        } catch (e: AppError) {
            assertEquals(app.getString(R.string.error_credentials), e.userMessage)
        }
    }
}
