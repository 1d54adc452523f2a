/*
 * Writes a large PNG into the cache directory and passes it to FileManager.compressImage. The
 * result must sit under filesDir and have the reduced size, and the source bytes must stay
 * unchanged.
 */
package app.files

import android.app.Application
import app.storage.PhotoFileManager
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A picture is kept as a smaller JPEG (sampled down to 650 x 850) in the app's files; the original stays. */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun compressImageKeepsANewJpegAndLeavesTheSource() = runBlocking {
        val source = File(app.cacheDir, "big.png")
        // Dividing 2600 x 3400 by four on each side gives the expected 650 x 850.
        ImageIO.write(BufferedImage(2600, 3400, BufferedImage.TYPE_INT_RGB), "png", source)
        // The bytes are read before compressing, so any write to the source would show in the
        // final comparison.
        val sourceBytes = source.readBytes()

        val kept = FileManager(app, PhotoFileManager(app)).compressImage(source)

        assertTrue(kept.path.startsWith(app.filesDir.path))
        val image = ImageIO.read(kept)
        assertEquals(650 to 850, image.width to image.height)
        assertTrue(sourceBytes.contentEquals(source.readBytes()))
    }
}
