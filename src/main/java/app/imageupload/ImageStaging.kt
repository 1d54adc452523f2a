/*
 * Builds, without sending, a Facebook GraphRequest that POSTs an image to me/staging_resources as
 * a single "file" parameter. fromUri accepts file and content URIs and passes file URIs on to
 * fromFile. The caller must execute the returned request and receives the result through the
 * callback.
 */
package app.imageupload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object ImageStaging {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun fromUri(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        val path = imageUri.path
        return if (Utility.isFileUri(imageUri) && path != null) {
            fromFile(accessToken, File(path), callback)
        } else if (Utility.isContentUri(imageUri)) {
            val parcelFile = GraphRequest.ParcelableResourceWithMimeType(imageUri, OCTET_STREAM_MIME_TYPE)
            val params = Bundle(1).apply {
                putParcelable("file", parcelFile)
            }

            GraphRequest(accessToken, ME_STAGING_RESOURCES, params, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun fromFile(accessToken: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening the descriptor read-only throws FileNotFoundException when the file can't be
        // opened, before any request is built.
        val parcelFile = GraphRequest.ParcelableResourceWithMimeType(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), OCTET_STREAM_MIME_TYPE)
        val params = Bundle(1).apply {
            putParcelable("file", parcelFile)
        }

        return GraphRequest(accessToken, ME_STAGING_RESOURCES, params, HttpMethod.POST, callback)
    }

    private const val OCTET_STREAM_MIME_TYPE = "image/png"
    private const val ME_STAGING_RESOURCES = "me/staging_resources"
}
