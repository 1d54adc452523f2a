/*
 * Describes a news category by id, display name and hex color string.
 */
package hu.prinezo.faceyoga.services.network.dto

data class NewsCategoryDto(
    val id: String,
    val displayName: String,
    val colorHex: String
)
