package app.tips2

import android.app.Activity
import android.content.Context
import app.content.NewBadgeTracker
import app.extensions.showShareDialog
import deeplink.DeepLinks

/**
 * New and seen state share the key id.toString(), as for articles and exercises.
 */
fun Tip.isNew(context: Context) = NewBadgeTracker.isContentNew(context, id.toString(), updatedAt)

fun Tip.markAsRead(context: Context) = NewBadgeTracker.markContentSeen(context, id.toString())

/** Shares the tip's deep link; nothing is shown when no link can be built. */
fun Tip.openTipLink(activity: Activity) {
    DeepLinks.tipLink(activity.applicationContext, id)?.let { activity.showShareDialog(it) }
}
