package app.startup

import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where no content provider started the SDKs (as under Robolectric), the app start does. */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startsFirebaseAndFacebook() {
        // The Facebook app id and client token the manifest's meta-data carries.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply {
                putString(FacebookSdk.APPLICATION_ID_PROPERTY, "1234567890")
                putString(FacebookSdk.CLIENT_TOKEN_PROPERTY, "client-token")
            }
        AppInitializer.initialize(app)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(FacebookSdk.isInitialized())
    }
}
