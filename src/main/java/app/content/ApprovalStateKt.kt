/*
 * Gives each approval state its badge color and label. In-review and need-editing resolve a color
 * resource and a string resource. Approved yields color 0 and a null title, and setupWithTextView
 * applies both to a TextView.
 */
package app.content

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R

fun ApprovalState.getColor(context: Context): Int {

    @ColorRes
    val colorResId = when (this) {
        ApprovalState.IN_REVIEW -> R.color.color_yellow_b3
        ApprovalState.NEED_EDITING -> R.color.color_red_b3
        // Returning 0 gives setBackgroundColor a fully transparent ARGB value, so approved items
        // show no badge background.
        ApprovalState.APPROVED -> return 0
    }

    return context.getCompatColor(colorResId)
}

fun ApprovalState.getTitle(context: Context): String? {

    @StringRes
    val titleId = when (this) {
        ApprovalState.IN_REVIEW -> R.string.contentupload_approvalstate_inreview
        ApprovalState.NEED_EDITING -> R.string.contentupload_approvalstate_needediting
        ApprovalState.APPROVED -> return null

    }

    return context.getString(titleId)
}

fun ApprovalState.setupWithTextView(textView: TextView) {
    textView.setBackgroundColor(getColor(textView.context))
    // For approved the title is null, which leaves the TextView empty.
    textView.text = getTitle(textView.context)
}
