/*
 * Builds SpannableStrings that style the first case-insensitive occurrence of a word in the
 * receiver, either in bold or as an underlined, accent-coloured link that runs a callback; both
 * find the range through WordMatch.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import app.ui.context.getThemeAttrValue
import hu.prinezo.faceyoga.R

fun String.toBoldSpannable(spanText: String): SpannableString {
    val match = WordMatch(this, spanText)
    val span = android.text.SpannableString(this)
    span.setSpan(
        StyleSpan(Typeface.BOLD),
        match.start,
        match.end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}

fun String.toClickableSpan(context: Context, spanText: String, onClick: () -> Unit): SpannableString {
    val match = WordMatch(this, spanText)
    val clickableSpan = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is read from the context's theme each time the span is drawn.
            val normal: Int = context.getThemeAttrValue(R.attr.colorAppAccent)
            ds.color = normal
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            // Drops input events queued on the widget, such as a pending long press, so they don't
            // fire after this click.
            widget.cancelPendingInputEvents()
            onClick()
        }
    }

    val span = android.text.SpannableString(this)

    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the span.
    span.setSpan(
        clickableSpan,
        match.start,
        match.end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}
