/*
 * Manages stored pictures through an exercise-history repository and signals changes to observers
 * through a LiveData of Unit. Taking a picture is a two-step flow: createPictureFile makes a photo
 * file and remembers it, then compressCurrentPicture compresses that file, records its path and
 * forgets it. Users who are not premium can create a file only while no picture is stored from
 * today's range start until now. Reads by range and refreshPictures ask the merger to merge
 * pictures first. Clearing, deleting and recording a compressed picture post an update.
 */
package app.ralvotor

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.TimeUtils
import app.dao.exercise.ExerciseHistoryEntry
import app.dao.exercise.ExerciseHistoryRepository
import app.files.FileManager
import app.bririvan.NoUploadNeededException
import app.bririvan.RenmeNexPicture
import app.cytevex.RenmeNexPictureMerger
import app.cytevex.toRenmeNexPicture
import app.storage.PhotoFileManager
import app.subscription.SubscriptionViewModel
import java.io.File

class RenmeNexPictureManager(
    private val app: Application,
    private val renmeNexPictureRepository: ExerciseHistoryRepository,
    private val renmeNexPictureMergeHandler: RenmeNexPictureMerger,
    private val appFileProvider: PhotoFileManager,
    private val imageCompressor: FileManager
) {
    companion object

    /**
     * Pending photo file, set by createPictureFile and cleared by compressCurrentPicture; null
     * when nothing is pending.
     */
    private var _file: File? = null
    /**
     * Starts holding Unit, so a new observer gets one emission at once.
     */
    private val _liveData = MutableLiveData<Unit>().apply { value = Unit }

    val liveData: LiveData<Unit> = _liveData

    /**
     * Counts pictures from the start of the current day range up to now; because it goes through
     * loadPicturesBetween, it also triggers a merge.
     */
    private suspend fun countPictures(): Int
    {
        val now = TimeUtils.nowTimestamp()
        val dayRangeStart = TimeUtils.dayRangeStart(now)
        return loadPicturesBetween(dayRangeStart, now).size
    }

    private fun notifyUpdated() {
        // postValue works from any thread, but several posts made before the main thread runs may
        // reach observers as one delivery.
        _liveData.postValue(Unit)
    }

    private suspend fun mergePictures()
    {
        renmeNexPictureMergeHandler.mergePictures()
    }

    // Premium users may always add a picture; others only while none is stored in the current range.
    private suspend fun isUploadNeeded(): Boolean {
        if (SubscriptionViewModel.isPremium(app)) {
            return true
        }
        // Allows an upload only when the count is zero; for example, one picture today gives 1 <
        // 1, which is false.
        return countPictures() < 1
    }

    suspend fun clearAll()
    {
        renmeNexPictureRepository.deleteAll()
        notifyUpdated()
    }

    suspend fun deletePicture(picturePath: String)
    {
        renmeNexPictureRepository.deleteByImagePath(picturePath)
        notifyUpdated()
    }

    suspend fun createPictureFile(): Uri?
    {
        // Throws NoUploadNeededException instead of returning, so callers must handle the limit
        // case.
        if (!isUploadNeeded()) {
            throw NoUploadNeededException()
        }
        _file = appFileProvider.createPhotoFile()
        // Any earlier pending file is replaced; the result is null only if createPhotoFile yields
        // null.
        return _file?.let {
            appFileProvider.getUriForFile(it)
        }
    }

    suspend fun loadPicturesBetween(start: Long, end: Long): List<RenmeNexPicture>
    {
        // Merges first so the range query sees the merged entries.
        mergePictures()
        return renmeNexPictureRepository.findInRange(start, end).map { it.toRenmeNexPicture() }
    }

    suspend fun fetchPictures(): List<ExerciseHistoryEntry>
    {
        return renmeNexPictureRepository.loadAll()
    }

    suspend fun refreshPictures(): List<ExerciseHistoryEntry>
    {
        mergePictures()
        return renmeNexPictureRepository.countAll()
    }

    suspend fun insertPictures(pictures: List<Long>)
    {
        renmeNexPictureRepository.replaceAll(pictures)
    }

    suspend fun updatePictures(pictures: List<Long>)
    {
        renmeNexPictureRepository.insertAll(pictures)
    }

    suspend fun compressCurrentPicture()
    {
        val currentFile = _file
        if(currentFile != null) {
            val imagePath = imageCompressor.compressImage(currentFile).absolutePath
            renmeNexPictureRepository.addEntry(imagePath)
            // Clearing the pending file stops a repeat call from recording the same picture twice.
            _file = null
            notifyUpdated()
        } else {
            // With no pending file, observers are still notified, but nothing is stored.
            _file = null
            notifyUpdated()
        }
    }

    suspend fun deletePictures(pictures: List<ExerciseHistoryEntry>)
    {
        renmeNexPictureRepository.addAll(pictures)
        notifyUpdated()
    }
}
