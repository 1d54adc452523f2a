/*
 * Tip fields in which id, tags and language are nullable, while image URL, title and description
 * are required.
 */
package hu.prinezo.faceyoga.services.network.dto

data class TipUploadDto(
    val id: Long?,
    val imageUrl: String,
    val title: String,
    val description: String,
    val tags: List<String>?,
    val language: String?,
)
