/*
 * An article as received from the network. Image, category and language may be null.
 */
package hu.prinezo.faceyoga.services.network.dto

data class ArticleDto(
    val id: Long,
    val image: String?,
    val title: String,
    val message: String,
    val url: String,
    val updatedAt: Long,
    val category: NewsCategoryDto?,
    val language: String?
)
