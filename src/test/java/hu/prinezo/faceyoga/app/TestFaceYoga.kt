package hu.prinezo.faceyoga.app

import android.Manifest
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The Application Robolectric creates in tests (it takes Test<name of the manifest's Application>
 * when one exists): the app's own FaceYoga, on a host made to look like a device first. A device
 * grants the manifest's INTERNET permission at install, which Robolectric does not (RevenueCat
 * refuses to configure without it), and supplies the AndroidKeyStore provider.
 */
class TestFaceYoga : FaceYoga() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        AndroidKeyStoreStandIn.install()
        super.onCreate()
    }
}
