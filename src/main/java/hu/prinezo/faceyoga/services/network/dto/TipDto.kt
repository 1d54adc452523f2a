/*
 * Immutable record of a tip, where tags, language and approval state are nullable and every other
 * field is required.
 */
package hu.prinezo.faceyoga.services.network.dto

data class TipDto(
    val id: Long,
    val tipId: String,
    val title: String,
    val description: String,
    val image: String,
    val authorId: String,
    val updatedAt: Long,
    val tags: List<String>?,
    val language: String?,
    val contentApprovalState: String?,
)
