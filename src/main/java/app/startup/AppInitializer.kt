package app.startup

import android.app.Application
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp

/**
 * Starts the SDKs that the object graph uses as soon as it is built, before any injection. On a
 * device their content providers have usually done this already; where none ran (Robolectric runs
 * no content providers) it is done here. Firebase reads its options from the google_services
 * resources, Facebook its app id from the manifest meta-data.
 */
object AppInitializer {

    fun initialize(app: Application) {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app)
        }
        if (!FacebookSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(app)
        }
    }
}
