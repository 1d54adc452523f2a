/*
 * Builds the app's data and network stack by hand from CoreModule, KeyStoreModule and
 * NetworkModule, and points it at FaceYogaServer through a system property. It then runs TipSync
 * over a database that holds one old tip. Afterwards the database must hold exactly the server's
 * two tips, with the old one removed rather than kept beside them.
 */
package app.upload

import android.content.Context
import android.telephony.TelephonyManager
import app.core.Debouncer
import app.core.DeviceInfo
import app.dao.news.Tip
import app.dao.news.TipRepository
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import app.di2.CoreModule
import app.di2.KeyStoreModule
import app.di2.NetworkModule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.FaceYogaServer

/** The tip download: the server's tips replace the stored ones. */
@RunWith(RobolectricTestRunner::class)
class TipSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is built, before the property that points the
     * network stack at it is set.
     */
    private val server = FaceYogaServer().start()

    @After
    fun stopServer() {
        server.stop()
        // The property is cleared so later tests in the same JVM do not inherit this server's base
        // URL.
        System.clearProperty("faceyoga.baseUrl")
    }

    @Test
    fun syncReplacesTheStoredTipsWithTheServers() = runBlocking {
        AndroidKeyStoreStandIn.install()
        // The property is set before any NetworkModule provider runs, so the Retrofit built below
        // can pick up this server.
        System.setProperty("faceyoga.baseUrl", server.baseUrl)
        val core = CoreModule()
        val keys = KeyStoreModule()
        val prefs = core.provideSharedPreferencesStore(
            app, keys.provideSecureKeyManager(app, keys.createKeyStore(), keys.createKeyPairGenerator())
        )
        val db = core.provideAppRoomDatabase(app, core.provideAppRoomMigration())
        val users = UserViewModel(db, Debouncer(MainScope()), prefs)
        val device = DeviceInfo(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val net = NetworkModule()
        val client = net.provideHttpClient(
            net.provideHeaderInterceptor(AuthTokenStore(prefs), users, device),
            net.provideHttpLoggingInterceptor(),
            net.provideIfModifiedSinceInterceptor(prefs)
        )
        val api = net.provideFaceYogaApi(net.provideRetrofit(client, net.provideGsonConverter(net.provideGson())))
        val tips = TipRepository(db)
        // Id 9 is not among the server's tips, so its absence afterwards shows the tips were
        // replaced rather than merged.
        tips.saveTips(listOf(Tip(9, "old", "Old", "Gone", "x.png", "a1", 1, null, "en", null)))

        TipSync(net.provideNetworkHandler(api, users, device), tips).syncTips()

        // The ids are sorted because the stored order is not part of the check.
        assertEquals(listOf(201L, 202L), tips.getAllTips().map { it.id }.sorted())
        assertEquals("Drink water", tips.getTipById(201)!!.title)
        db.close()
    }
}
