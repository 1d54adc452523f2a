package app.tips2

import app.content.ApprovalState
import java.io.Serializable

/**
 * A tip as the app shows it (built from the stored `app.dao.news.Tip` by `tips.mapping.toTip`).
 * Serializable: it travels inside `TipDetailsParams` in a Bundle.
 */
data class Tip(
    val id: Long,
    val tipId: String,
    val title: String,
    val description: String,
    val image: String,
    val authorId: String?,
    val updatedAt: Long,
    val tags: List<String>?,
    val language: String?,
    val contentApprovalState: ApprovalState
) : Serializable
