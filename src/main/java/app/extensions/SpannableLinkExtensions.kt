package app.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.context.getThemeAttrValue
import hu.prinezo.faceyoga.R

/**
 * Returns a copy of this text, its spans kept, with every occurrence of url made clickable in the
 * accent colour.
 */
fun SpannableString.addClickableLink(context: Context, url: String, onClick: () -> Unit): SpannableString {
    val result = SpannableString(this)
    var start = toString().indexOf(url)
    while (url.isNotEmpty() && start >= 0) {
        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getThemeAttrValue(R.attr.colorAppAccent)
            }
        }, start, start + url.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = toString().indexOf(url, start + url.length)
    }
    return result
}
