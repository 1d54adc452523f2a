/*
 * Drives the progress tab through one camera capture and then a second attempt on the same day.
 * The test plays the camera app: it writes a JPEG into the file that the capture intent points at
 * and returns RESULT_OK. It then checks that the current day's bar and the photo strip pick up the
 * picture. A second tap on the add-picture button that day must start the premium screen with the
 * unlimited-image benefit. The server, the graph and waitFor all come from ProgressAppTest.
 */
package renmenex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.premium5.PremiumBenefit
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import org.robolectric.Shadows.shadowOf

/** Job 2: a progress photo through the camera app; the daily limit of a user who is not premium. */
class ProgressPhotoTest : ProgressAppTest() {

    @Test
    fun cameraPhotoShowsInTheTabAndTheNextOneTodaySendsToPremium() {
        StartedApp.installCameraApp()
        val activity = openProgressTab()
        // Seven week bars mean the tab has finished its first load, so the button is pressed on a
        // settled page.
        waitFor("week chart") { activity.bars().size == 7 }

        activity.findViewById<android.view.View>(R.id.btnAddPicture).performClick()
        // The capture is started for a result, so it is read from the started-for-result queue,
        // and only after the looper has run the click's work.
        waitFor("camera asked") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output URI's authority is the package name, and the test writes the 1200x1600 JPEG
        // under the app's files directory by the URI's last path segment, where the result handler
        // will read it.
        assertEquals(app.packageName, output.authority)
        ImageIO.write(BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB), "jpg", File(app.filesDir, output.lastPathSegment!!))
        // RESULT_OK comes with no data intent; the picture exists only as the file written to
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)

        // Exactly one picture path must land on the current day's bar, and it must name a file
        // that exists.
        waitFor("photo in the tab") { activity.bars().first { it.isCurrent }.pictures.size == 1 }
        assertTrue(File(activity.bars().first { it.isCurrent }.pictures[0]).isFile)
        waitFor("photo strip") { activity.findViewById<RecyclerView>(R.id.renmeNexPicRecyclerView).adapter!!.itemCount == 1 }

        // A second photo on the same day: for a user who is not premium, this must start the
        // premium screen instead of the camera.
        activity.findViewById<android.view.View>(R.id.btnAddPicture).performClick()
        val started = mutableListOf<Intent>()
        waitFor("premium screen") {
            // nextStartedActivity pops the queue, so each poll drains every start so far into the
            // list; other activities may come before the premium screen.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == PremiumActivity::class.java.name }
        }
        val premium = started.first { it.component?.className == PremiumActivity::class.java.name }
        // The premium screen learns which benefit to show from the key_benefit extra.
        assertEquals(PremiumBenefit.UNLIMITED_RENMENEX_IMAGE, premium.getSerializableExtra("key_benefit"))
    }
}
