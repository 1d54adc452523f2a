/*
 * Holds one exercise's content and metadata as an immutable value, with one action that shares a
 * deep link to it. The fields marked private can only be read inside this class, so extensions
 * cannot use them.
 */
package exercise.model

import android.app.Activity
import app.content.ApprovalState
import app.extensions.showShareDialog
import deeplink.DeepLinks

data class Exercise(
    val id : Long,
    private val exerciseId: String,
    val video: String,
    private val sound: String?,
    val thumbnail: String,
    val authorId: String,
    val title: String,
    val description: String,
    private val timerCount: Int?,
    private val timerDelay: Double?,
    val duration: Long,
    val isSearchable: Boolean,
    val updatedAt: Long,
    val tags: List<String>?,
    val relatedExercises: List<String>?,
    val categories: List<String>?,
    val type: String?,
    val language: String?,
    val contentApprovalState: ApprovalState,
) {

    fun openExerciseLink(activity : Activity) {
        val context = activity.applicationContext
        // The link is built from the numeric id, not from exerciseId; when it comes back null, no
        // share dialog is shown.
        val exerciseLink: String? = DeepLinks.exerciseLink(context, this.id)
        exerciseLink?.let {
            activity.showShareDialog(it)
        }
    }
}
