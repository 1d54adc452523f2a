/*
 * Produces JPEG files for photos and content URIs for sharing them. Files get random UUID names in
 * the app's internal files or cache directory, and getUriForFile wraps a file through FileProvider
 * using the package name as authority.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.core.Logger2
import java.io.File
import java.text.SimpleDateFormat
import java.util.UUID

@Suppress("DEPRECATION")
class PhotoFileManager(private val application: Application) {

    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun getFilesPath(): String = application.filesDir.absolutePath

    fun getUriForFile(file: File): Uri = FileProvider.getUriForFile(
        application as Context,
        application.applicationContext.packageName,
        file
    )

    /**
     * Returns null if anything throws; only the path is built here, and no file is written to
     * disk.
     */
    fun createPhotoFile(): File? = try {
        val photoDirectory = File("${getFilesPath()}")
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs()
        }
        File(photoDirectory, "${UUID.randomUUID()}.jpg")
    } catch (e: Exception) {
        Logger2.logError("CreatePhotoFile", "EXC", e)
        null
    }

    /**
     * Unlike createPhotoFile, this creates the empty file on disk and lets any IOException reach
     * the caller.
     */
    fun createCacheFile(): File {
        return File.createTempFile(
            UUID.randomUUID().toString(),
            ".jpg",
            application.cacheDir
        )
    }

    companion object {
        @JvmStatic
        val photoDirectory: String = "${Environment.getExternalStorageDirectory()}/FaceYoga/"
    }
}
