/*
 * One content item for a user; progress is null unless given.
 */
package app.home

import app.content.ApprovalState

data class UserContent(
    val id: Long,
    val image: String?,
    val title: String,
    val contentApprovalState: ApprovalState,
    val progress: Float? = null)
