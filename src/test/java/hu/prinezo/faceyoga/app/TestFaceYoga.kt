package hu.prinezo.faceyoga.app

import android.Manifest
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The Application Robolectric creates in tests (it takes Test<name of the manifest's Application>
 * when one exists): the app's own FaceYoga, on a host made to look like a device first. A device
 * grants the manifest's INTERNET permission at install, which Robolectric does not (RevenueCat
 * refuses to configure without it), and supplies the AndroidKeyStore provider. A device also starts
 * each run in a new process, where Robolectric keeps a library's statics from the test before:
 * FileProvider's cached roots would name that test's data directory.
 */
class TestFaceYoga : FaceYoga() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        AndroidKeyStoreStandIn.install()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.onCreate()
    }
}
