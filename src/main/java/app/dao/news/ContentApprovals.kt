/*
 * Reads a tip's stored approval state, falling back to APPROVED whenever ApprovalState.fromValue
 * yields null.
 */
package app.dao.news

import app.content.ApprovalState

fun Tip.getContentApprovalState(): ApprovalState = ApprovalState.fromValue(approvalState)
    ?: ApprovalState.APPROVED
