/*
 * Wraps a file as a multipart form part named "file", using the file name and contents, with no
 * media type set.
 */
package app.extensions

import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun File.toMultiPartBody(): MultipartBody.Part {
    return MultipartBody.Part.createFormData("file", this.name, this.asRequestBody())
}
