/*
 * Response to a content image upload, holding the uploaded file's URL.
 */
package hu.prinezo.faceyoga.services.network.dto

data class ContentImageUploadResponseDto(val uploadedUrl: String)
