/*
 * Exercises the tip editor against the test server, with a user signed up first in each test. One
 * test checks that the camera choice asks for a capture into a content URI. The other runs a whole
 * life cycle: pick a gallery image, pass it through the cropper, save, read the tip back from the
 * server, rename it and delete it. The open helper builds the activity and waits for its
 * TipDetailsFragment form, whose views both tests drive.
 */
package hu.prinezo.faceyoga.screens.tip.edit.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.theartofdev.edmodo.cropper.CropImageActivity
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedWithServer
import hu.prinezo.faceyoga.screens.view.button.AppIconButton
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.android.synthetic.main.activity_tip_edit.*
import kotlinx.android.synthetic.main.fragment_tip_details.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tip.details.nav.TipDetailsFragment

@RunWith(RobolectricTestRunner::class)
class TipEditActivityTest : StartedWithServer() {

    /**
     * Builds and starts the editor, then waits until the fragment in tipDetailsContainer has a
     * view, because the form's fields can't be used before that. The fragment is looked up again
     * for the return, since the wait only yields a Boolean.
     */
    private fun open(intent: Intent): Pair<TipEditActivity, TipDetailsFragment> {
        val activity = Robolectric.buildActivity(TipEditActivity::class.java, intent).setup().get()
        waitFor("the tip form") {
            (activity.supportFragmentManager.findFragmentById(R.id.tipDetailsContainer) as? TipDetailsFragment)?.view != null
        }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.tipDetailsContainer) as TipDetailsFragment
    }

    @Test
    fun takeAPhotoStartsTheCameraWithAContentUri() {
        StartedApp.installCameraApp()
        // Signing up runs off the main thread, and it finishes before the editor is opened.
        offMain { app.activityInjector.component.accountManagerProvider.get().signUpWithEmail("cam@example.com", "secret12", "Cam", false) }
        val (activity, form) = open(Intent(app, TipEditActivity::class.java))

        form.btnImageEditFT.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        // Item 0 of the source dialog is the camera. The intent it starts for a result is read
        // back from the shadow, not run.
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // Android refuses file URIs handed to another app from API 24 on, so the capture target
        // has to use the content scheme.
        assertEquals(ContentResolver.SCHEME_CONTENT, capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    @Test
    fun aNewTipWithAGalleryPictureIsUploadedCroppedListedEditedAndDeleted() {
        offMain { app.activityInjector.component.accountManagerProvider.get().signUpWithEmail("tess@example.com", "secret12", "Tess", false) }
        // A 400 by 300 RGB PNG in the cache directory plays the gallery's picture. Because it is
        // not square, the later width-equals-height check proves the cropper's output was
        // uploaded.
        val picture = File(app.cacheDir, "gallery.png").also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
        val (activity, form) = open(Intent(app, TipEditActivity::class.java))

        // Edit mode: the image button asks camera or gallery; the gallery's picture goes to the cropper.
        form.btnImageEditFT.performClick()
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 is the gallery; the click passes no view.
        sources.performItemClick(null, 1, 1L)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Feeding the pick result back to the editor makes it start the cropper next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The cropper is really built on the crop intent, and its own result code and intent are
        // handed back to the editor. That way the saved image is what the cropper produced.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        form.tiTitleFT.value = "Cold water"
        form.tiDescriptionFT.value = "Splash your face in the morning."
        // Saving uploads the image and the tip. The editor finishing marks the end of the upload.
        activity.tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS).performClick()
        waitFor("the upload") { activity.isFinishing }

        val tips = app.activityInjector.component.tipViewModelProvider.get()
        // getTipsPage runs off the main thread. single fails the test if no tip, or more than one,
        // carries the new title.
        val mine = offMain { tips.getTipsPage() }.single { it.tip?.title == "Cold water" }.tip!!
        // The stored image has to be served by the test server under files/, which shows the
        // server holds the uploaded copy.
        assertTrue(mine.image!!.startsWith(server.baseUrl + "files/"))
        val uploaded = URL(mine.image).openStream().use { ImageIO.read(it) }
        assertEquals(uploaded.width, uploaded.height) // the 1:1 crop the editor asks for

        // Edited without a new picture, the tip keeps the uploaded image URL.
        val edit = Intent(app, TipEditActivity::class.java).putExtra("key_tip_id", mine.id)
        // Opened with key_tip_id, the editor loads the existing tip into the form, as the title
        // check confirms.
        val (renamer, renamed) = open(edit)
        assertEquals("Cold water", renamed.tiTitleFT.value)
        renamed.tiTitleFT.value = "Cold water, daily"
        renamer.tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS).performClick()
        waitFor("the edit") { renamer.isFinishing }
        // The inner block checks the new title and yields the image, which must equal the first
        // upload's URL.
        assertEquals(mine.image, offMain { tips.getTipsPage() }.single { it.tip?.id == mine.id }.tip!!.let { assertEquals("Cold water, daily", it.title); it.image })

        val (editor, _) = open(edit)
        // Delete asks for confirmation, and the dialog's positive button gives it.
        editor.tool_bar.findViewById<AppCompatImageView>(R.id.btnDeleteTS).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the delete") { editor.isFinishing }
        // After the delete, no tip in the page may carry the id.
        assertTrue(offMain { tips.getTipsPage() }.none { it.tip?.id == mine.id })
    }
}
