/*
 * Wraps a request's image file as a multipart part under the caller's name, or returns null when
 * the file is missing.
 */
package hu.prinezo.faceyoga.services.network.dto

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun RenmeNexImageRequestDto.toFormData(name: String): MultipartBody.Part? {
    return if (imageFile.exists()) {
        MultipartBody.Part.createFormData(
            name = name,
            filename = timestamp.toString(),
            body = imageFile.asRequestBody()
        )
    } else {
        null
    }
}
