package app.photocache

import android.util.LongSparseArray
import app.core.Logger2
import app.bririvan.RenmeNexPicture
import app.storage.PhotoFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * PhotoFileScanner provides methods to scan directories for cached photo files and extract
 * timestamps from file names.
 */
class PhotoFileScanner(private val appFileProvider: PhotoFileManager) {

    /**
     * Asynchronously scans the given directory path for files and returns a map of timestamps to file paths.
     * The map is keyed by the parsed timestamp from the file name.
     */
    private suspend fun scanDirectory(path: String): LongSparseArray<String> = withContext(Dispatchers.IO) {
        // Any exception while listing or parsing ends the scan with an empty map, not a partial
        // one.
        try {
            val files: List<File>? = File(path).listFiles()?.filter { it.name.contains("FY") }?.let {
                it.sortedWith(LastModifiedComparator())
            }
            // Capacity covers every FY file, though files whose names don't parse add no entry.
            val photoPaths = LongSparseArray<String>(files?.size ?: 0)
            files?.forEach { file ->
                val absolutePath = file.absolutePath
                // Files with no parseable timestamp are skipped; two files with the same timestamp
                // keep only the one seen later.
                parseTimestamp(file.name)?.let {
                    photoPaths.put(it, absolutePath)
                }
            }
            return@withContext photoPaths
        } catch (e: Exception) {
            Logger2.logError("", "", e)
        }
        return@withContext LongSparseArray()
    }

    /**
     * Parses a timestamp from a given date string in the file name format.
     */
    private fun parseTimestamp(dateString: String): Long? {
        return try {
            // Index 1 is the text after the first underscore in the file name. A name with no
            // underscore throws here and yields null.
            val dateStr = dateString.split("_")[1].replace(".jpg", "")
            val dateFormat = appFileProvider.dateFormat
            val date = dateFormat.parse(dateStr)
            date.time
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scans for photos in all relevant directories and returns a list of [RenmeNexPicture] objects
     * representing the cached photos.
     */
    suspend fun listAllCachedPhotos(): List<RenmeNexPicture> = withContext(Dispatchers.IO) {
        // Legacy-location photos come first, then the files folder. Within each group,
        // LongSparseArray orders keys ascending. A timestamp present in both folders gives two
        // entries.
        val photosFromLegacyLocation: LongSparseArray<String> = scanDirectory(PhotoFileManager.photoDirectory)
        val photosFromPicturesFolder: LongSparseArray<String> = scanDirectory(appFileProvider.getFilesPath())

        return@withContext ArrayList<RenmeNexPicture>().apply {
            for (i in 0 until photosFromLegacyLocation.size()) {
                val key = photosFromLegacyLocation.keyAt(i)
                val value = photosFromLegacyLocation[key]
                add(RenmeNexPicture(key, value))
            }
            for (i in 0 until photosFromPicturesFolder.size()) {
                val key = photosFromPicturesFolder.keyAt(i)
                val value = photosFromPicturesFolder[key]
                add(RenmeNexPicture(key, value))
            }
        }
    }

    /**
     * Comparator that sorts files by their last modified date, with the oldest
     * files coming first.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            return compareValues(first.lastModified(), second.lastModified())
        }
    }
}
