package app.files

import android.app.Application
import app.core.Logger2
import app.image.ConstraintList
import app.image.addCopyTo
import app.image.addResizeCompress
import app.storage.PhotoFileManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shrinks pictures before they are kept or sent: scaled down towards 612 x 816, turned upright,
 * JPEG at quality 80. The source file is never changed.
 */
class FileManager(private val app: Application, private val fileProvider: PhotoFileManager) {

    /** For keeping: the result is a new photo file in the app's files folder. Throws on failure. */
    suspend fun compressImage(file: File): File =
        compressTo(file, fileProvider.createPhotoFile() ?: throw IllegalStateException("no photo file"))

    /** For upload: the result is a new file in the cache, or null when [file] can't be compressed. */
    suspend fun compress(file: File): File? = try {
        compressTo(file, fileProvider.createCacheFile())
    } catch (e: Exception) {
        Logger2.logException(e)
        null
    }

    private suspend fun compressTo(source: File, destination: File): File = withContext(Dispatchers.IO) {
        // The constraints overwrite the file they work on, so they work on a copy.
        var result = source.copyTo(File(app.cacheDir, "compressor/${source.name}"), true)
        val constraints = ConstraintList().apply {
            addResizeCompress()
            addCopyTo(destination)
        }
        constraints.constraints.forEach { constraint ->
            while (!constraint.isApplied(result)) {
                result = constraint.apply(result)
            }
        }
        result
    }
}
