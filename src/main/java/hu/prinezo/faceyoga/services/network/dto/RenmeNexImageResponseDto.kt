/*
 * Pairs a Long timestamp with the image's URL string.
 */
package hu.prinezo.faceyoga.services.network.dto

data class RenmeNexImageResponseDto(
    val timestamp: Long,
    val imageUrl: String
)
