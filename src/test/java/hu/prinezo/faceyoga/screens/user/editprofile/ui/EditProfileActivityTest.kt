package hu.prinezo.faceyoga.screens.user.editprofile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.theartofdev.edmodo.cropper.CropImageActivity
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.UserScreens.type
import java.io.File
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 7: edited fields and an avatar from the gallery, through the cropper, come back from user/me. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            UserScreens.startServer()
            UserScreens.serverAccount("Eve Edit", "eve@example.com", "secret1")
        }
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    @Test
    fun anEditedProfileAndAvatarComeBackFromTheServer() {
        UserScreens.login("eve@example.com", "secret1")
        val screen = UserScreens.open(EditProfileActivity::class.java)
        UserScreens.waitFor("user shown") { screen.findViewById<hu.prinezo.faceyoga.screens.view.input.AppTextInput>(R.id.tiNameEP).value == "Eve Edit" }

        // The avatar: gallery in the picture dialog, a picked image, then the cropper's result.
        UserScreens.tap(screen.findViewById(R.id.userAvatarViewEP))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picked = File(screen.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        screen.type(R.id.tiNameEP, "Eve Edited")
        screen.type(R.id.tiInstagramEP, "@eve.faces")
        screen.type(R.id.tiWebEP, "https://example.com/eve")
        screen.type(R.id.tiBioEP, "Smiles daily.")
        UserScreens.settle()
        UserScreens.tap(screen.findViewById(R.id.btnSaveTS))
        UserScreens.waitFor("profile saved") { screen.isFinishing }

        val onServer = UserScreens.serverUser("eve@example.com", "secret1")!!
        assertEquals("Eve Edited", onServer.getString("name"))
        assertEquals("eve.faces", onServer.getString("instagram"))
        assertEquals("https://example.com/eve", onServer.getString("webPage"))
        assertEquals("Smiles daily.", onServer.getString("bio"))
        val avatar = URL(onServer.getString("profilePic")).openStream().use { it.readBytes() }
        assertTrue(avatar.size > 2 && avatar[0] == 0xFF.toByte() && avatar[1] == 0xD8.toByte()) // the cropper's JPEG
        assertEquals(onServer.getString("profilePic"), UserScreens.loggedInUser()?.profilePic)
    }
}
