package app.dao.entry

import app.content.ApprovalState

// Exercise videos are always treated as approved.
fun ExerciseVideo.getContentApprovalState(): ApprovalState = ApprovalState.APPROVED
