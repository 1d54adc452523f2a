/*
 * Routes tip operations to three services: deletes and uploads go to ImageUploader, syncing to
 * TipSync, and reads to TipService. Each write is followed by refreshTips, which syncs and then
 * posts Unit to tips. Observers learn only that something changed and must reload through the read
 * methods.
 */
package app.tip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.upload.ImageUploader
import app.upload.TipService
import app.upload.TipSync
import tips.TipEdit

class TipViewModel(private val tipDownloadHandler: TipSync,
                   private val tipDbHandler: TipService,
                   private val tipUploadHandler: ImageUploader) {

    private val mutableTips = MutableLiveData<Unit>()
    val tips: LiveData<Unit> = mutableTips

    suspend fun deleteTip(id: Long) {
        // The refresh starts only after the delete call returns.
        deleteTipById(id)
        refreshTips()
    }

    private suspend fun deleteTipById(id: Long) {
        tipUploadHandler.deleteTip(id)
    }

    private suspend fun downloadTips() {
        tipDownloadHandler.syncTips()
    }

    private suspend fun uploadTipData(tip: TipEdit) {
        tipUploadHandler.uploadTip(tip)
    }

    suspend fun refreshTips() {
        downloadTips()
        // Reached only after the sync completes. If syncTips throws, nothing is posted.
        notifyTipsChanged()
    }

    suspend fun getTipsPage(page: Int? = null) = tipDbHandler.loadTips(page)

    suspend fun loadTipsByIds(ids: List<Long>) = tipDbHandler.fetchTipsByIds(ids)

    suspend fun searchTips(query: String?) = tipDbHandler.searchTips(query)

    private fun notifyTipsChanged() {
        // postValue, because refreshTips also runs off the main thread (AssetDownloadViewModel).
        mutableTips.postValue(Unit)
    }

    suspend fun submitTip(tip: TipEdit) {
        uploadTipData(tip)
        refreshTips()
    }
}
