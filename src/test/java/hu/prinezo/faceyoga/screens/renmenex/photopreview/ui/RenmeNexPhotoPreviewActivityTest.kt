/*
 * Tests deleting a progress photo from its preview. A real JPEG is written to the files directory
 * and recorded as a history entry. The progress tab is opened, and its single thumbnail is clicked
 * to get the preview intent. Delete is pressed and the dialog's positive button confirms it. The
 * entry must then be listed as deleted, and the tab's strip must empty. ProgressAppTest supplies
 * app, component, db, openProgressTab and waitFor.
 */
package hu.prinezo.faceyoga.screens.renmenex.photopreview.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import hu.prinezo.faceyoga.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renmenex.ProgressAppTest

/** Job 3: a photo opened from the progress tab is deleted from its preview, after a question. */
class RenmeNexPhotoPreviewActivityTest : ProgressAppTest() {

    @Test
    fun deleteFromThePreviewMarksThePhotoAndItLeavesTheTab() {
        // ImageIO writes an actual 60 by 80 RGB JPEG on the host, so the file exists and can be
        // decoded.
        val photo = File(app.filesDir, "today.jpg").apply { ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        runBlocking { component.exerciseHistoryRepositoryProvider.get().addEntry(photo.path) }
        val tab = openProgressTab()
        val strip = tab.findViewById<RecyclerView>(R.id.renmeNexPicRecyclerView)
        // itemCount alone is not enough: the row must also be laid out as a child before it can be
        // clicked.
        waitFor("photo strip") { strip.adapter!!.itemCount == 1 && strip.childCount == 1 }

        strip.getChildAt(0).performClick()
        val open = shadowOf(tab).nextStartedActivity
        // The preview receives the photo by its file path.
        assertEquals(photo.path, open.getStringExtra("key_image_path"))
        val preview = Robolectric.buildActivity(RenmeNexPhotoPreviewActivity::class.java, open).setup().get()
        preview.findViewById<View>(R.id.btnDeletePP).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The preview finishes after confirmation, possibly after background work, so the test
        // waits.
        waitFor("preview closed") { preview.isFinishing }
        // The deleted entries must be exactly this photo's entry.
        assertEquals(listOf(photo.path), runBlocking { db.exerciseHistoryDao().getDeleted() }.map { it.imagePath })
        // The tab's strip refreshes on its own and drops the deleted photo.
        waitFor("photo gone from the tab") { strip.adapter!!.itemCount == 0 }
    }
}
