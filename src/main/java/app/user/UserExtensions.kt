/*
 * Helpers that decide upload permission from the user's role and build a playlist title from the
 * user's name.
 */
package app.user

import android.content.Context
import hu.prinezo.faceyoga.R

fun User.allowContentUpload(content: Boolean): Boolean =
    if (content) {
        this.role.canPublish()
    } else
        false

fun User.getAllVideosPlayListTitle(context: Context): String {
    return context.getString(
        R.string.exercise_playlist_base_title,
        this.name.orEmpty())
}
