/*
 * Adds Article helpers for a relative date string, a one-line title, and new-badge tracking keyed
 * by the article id as text.
 */
package app.article

import android.content.Context
import android.text.format.DateUtils
import app.content.NewBadgeTracker

/**
 * App specific extensions of the Article class
 */

inline fun Article.getFormattedDate(context: Context) = DateUtils.getRelativeTimeSpanString(context, updatedAt).toString()

/**
 * For example, title "Smile" and message "Relax" give "Smile - Relax".
 */
inline fun Article.getOneLineTitle() = "$title - $message"

inline fun Article.isArticleNew(context: Context) = NewBadgeTracker.isContentNew(context, id.toString(), updatedAt)

inline fun Article.onArticleRead(context: Context) = NewBadgeTracker.markContentSeen(context, id.toString())
