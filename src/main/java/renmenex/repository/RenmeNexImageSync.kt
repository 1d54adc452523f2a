/*
 * Keeps locally stored pictures in step with the server through the BaseRepository hooks for live
 * data, clearing, downloading and uploading. Uploading first sends image files as form data, then
 * sends delete requests. Each upload step reads its batch from the picture manager on the IO
 * dispatcher, calls the network, then hands the batch's timestamps back to the manager. Empty
 * batches return early with no network call.
 */
package renmenex.repository

import androidx.lifecycle.LiveData
import app.renmenex.mapper.toRenmeNexImageDeleteDto
import app.renmenex.mapper.toRenmeNexImageRequestDto
import app.renmenex.mapper.toRenmeNexPictureDb
import app.ralvotor.RenmeNexPictureManager
import app.network.NetworkHandler
import hu.prinezo.faceyoga.services.network.dto.toFormData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenmeNexImageSync(
    networkHandler: NetworkHandler,
    private val renmeNexImageManager: RenmeNexPictureManager,
) : BaseRepository(networkHandler) {

    override fun getRenmeNexLiveData(): LiveData<Unit> =
        renmeNexImageManager.liveData

    override suspend fun clearLocalData() = clearLocalImages()

    override suspend fun downloadData() = downloadImages()

    /**
     * Image files are sent before the delete requests.
     */
    override suspend fun uploadRenmeNex() {
        uploadImageFiles()
        uploadPendingLogs()
    }

    private suspend fun clearLocalImages() {
        renmeNexImageManager.clearAll()
    }

    private suspend fun downloadImages() {
        withContext(Dispatchers.IO) {
            // A null result from execute skips the mapping and the manager call through the safe
            // calls.
            networkHandler.execute { getRenmeNexImages() }?.map { it.toRenmeNexPictureDb() }
                ?.let { renmeNexImageManager.deletePictures(it) }
        }
    }


    private suspend fun uploadPendingLogs() {
        withContext(Dispatchers.IO) {
            val logs = renmeNexImageManager.fetchPictures()
            val toBeDeleted = logs.map { it.toRenmeNexImageDeleteDto() }
            if (toBeDeleted.isEmpty()) return@withContext

            networkHandler.execute { deleteRenmeNexImages(toBeDeleted) }

            // Runs once execute returns, whatever its result.
            renmeNexImageManager.insertPictures(logs.map { it.timestamp })
        }
    }

    private suspend fun uploadImageFiles() {
        withContext(Dispatchers.IO) {
            val logs = renmeNexImageManager.refreshPictures()
                .map { it.toRenmeNexImageRequestDto() }
            if (logs.isEmpty()) return@withContext

            // Items whose toFormData yields null are left out of the upload, but the timestamps
            // passed afterwards still come from every item in logs.
            val files =
                logs.mapNotNull { it.toFormData("file") }

            networkHandler.execute { uploadRenmeNexImages(files) }

            renmeNexImageManager.updatePictures(logs.map { it.timestamp })
        }
    }

}
