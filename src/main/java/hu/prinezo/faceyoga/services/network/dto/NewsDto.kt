/*
 * Network shape of a news item, where the image and the category may be absent.
 */
package hu.prinezo.faceyoga.services.network.dto

data class NewsDto(
    val id: Long,
    val image: String?,
    val title: String,
    val message: String,
    val url: String,
    val updatedAt: Long,
    val category: NewsCategoryDto?
)
