package app.dao.entry

import app.content.ApprovalState

// Exercise videos are always treated as approved.
fun ExerciseDb.getContentApprovalState(): ApprovalState = ApprovalState.APPROVED
