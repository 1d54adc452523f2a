/*
 * Sends tip edits and deletions to the server. When a tip has a local picture file, it compresses
 * and uploads that file first and uses the returned URL in the tip upload.
 */
package app.upload

import app.extensions.toMultiPartBody
import app.files.FileManager
import app.network.NetworkHandler
import hu.prinezo.faceyoga.services.network.dto.TipDeleteDto
import java.io.File
import javax.inject.Inject
import tips.TipEdit
import tips.toTipUploadDto

class ImageUploader @Inject constructor(
    private val networkHandler: NetworkHandler,
    private val imageCompressor: FileManager
) {
    private suspend fun compressImage(file: File): File = imageCompressor.compress(file)!!

    suspend fun deleteTip(id: Long) {
        networkHandler.execute { it.deleteTip(TipDeleteDto(id)) }
    }

    /**
     * Prefers a fresh upload of pictureFilePath and falls back to pictureUrl if that upload yields
     * null. With neither available, the !! throws NullPointerException before any tip request is
     * sent.
     */
    suspend fun uploadTip(tip: TipEdit) {
        val pictureUrl = if (tip.pictureFilePath != null) uploadFile(tip.pictureFilePath)
                         ?: tip.pictureUrl
                         else tip.pictureUrl
        sendTipUpload(tip, pictureUrl!!)
    }

    private suspend fun sendTipUpload(tip: TipEdit, pictureUrl: String) {
        networkHandler.execute { it.uploadTip(tip.toTipUploadDto(pictureUrl)) }
    }

    /**
     * Compresses the file, wraps it as a multipart body and returns the server's uploadedUrl.
     * compressImage throws if compression returns null.
     */
    private suspend fun uploadFile(path: String): String? {
        return File(path)
                .let { compressImage(it) }
                .let { it.toMultiPartBody() }
                .let { networkHandler.execute { server -> server.uploadTipImage(it).uploadedUrl } }
    }
}
