/*
 * Logs in an account made on the server, opens the profile editor once it shows the stored name,
 * and replaces the avatar through the gallery choice and a real cropper run. It then edits the
 * name, Instagram handle, web page and bio, and saves. Finally it reads the record back through
 * user/me with fresh credentials, checking each field, that the avatar bytes are a JPEG, and that
 * the app's stored user points at the same picture.
 */
package hu.prinezo.faceyoga.screens.user.editprofile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.theartofdev.edmodo.cropper.CropImageActivity
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.UserScreens.type
import hu.prinezo.faceyoga.screens.view.input.AppTextInput
import java.io.File
import java.net.URL
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 7: edited fields and an avatar from the gallery, through the cropper, come back from user/me. */
class EditProfileActivityTest : ServerTest() {
    companion object {
        /**
         * Runs once per class, after ServerTest has started the server, so the account exists
         * before any login.
         */
        @BeforeClass @JvmStatic fun accounts() {
            UserScreens.serverAccount("Eve Edit", "eve@example.com", "secret1")
        }
    }

    @Test
    fun anEditedProfileAndAvatarComeBackFromTheServer() {
        UserScreens.login("eve@example.com", "secret1")
        val screen = UserScreens.open(EditProfileActivity::class.java)
        // Waiting for the stored name shows the loaded user has reached the form before any field
        // is typed over.
        UserScreens.waitFor("user shown") { screen.findViewById<AppTextInput>(R.id.tiNameEP).value == "Eve Edit" }

        // The avatar: gallery in the picture dialog, a picked image, the cropper's answer.
        tap(screen.findViewById(R.id.userAvatarViewEP))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // A 40 by 30 PNG is written before the pick result is delivered, so the cropper has a file
        // to read.
        val picked = File(screen.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        // Delivering the pick makes the editor start the cropper, whose intent is read next.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        val cropper = shadowOf(UserScreens.open(CropImageActivity::class.java, crop))
        shadowOf(screen).receiveResult(crop, cropper.resultCode, cropper.resultIntent)

        screen.type(R.id.tiNameEP, "Eve Edited")
        screen.type(R.id.tiInstagramEP, "@eve.faces")
        screen.type(R.id.tiWebEP, "https://example.com/eve")
        screen.type(R.id.tiBioEP, "Smiles daily.")
        tap(screen.findViewById(R.id.btnSaveTS))
        UserScreens.waitFor("profile saved") { screen.isFinishing }

        val onServer = UserScreens.serverUser("eve@example.com", "secret1")!!
        assertEquals("Eve Edited", onServer.getString("name"))
        // The handle was typed with a leading @, but the server holds it without one.
        assertEquals("eve.faces", onServer.getString("instagram"))
        assertEquals("https://example.com/eve", onServer.getString("webPage"))
        assertEquals("Smiles daily.", onServer.getString("bio"))
        val avatar = URL(onServer.getString("profilePic")).openStream().use { it.readBytes() }
        assertEquals(0xD8.toByte(), avatar[1]) // the cropper's JPEG (FF D8), not the picked PNG
        // The app's stored user must hold the same picture URL as the server, so saving also
        // updates the local user.
        assertEquals(onServer.getString("profilePic"), UserScreens.loggedInUser()?.profilePic)
    }
}
