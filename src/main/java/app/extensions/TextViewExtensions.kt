/*
 * Resolves a FontWeight to a Typeface, falling back to Typeface.DEFAULT when getFont returns null,
 * and sets fonts or HTML-styled text on TextViews.
 */
package app.extensions

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.core.FontWeight
import app.ui.context.getFont

fun View.getTypeFace(fontFamily: FontWeight) : Typeface {
    return context.getFont(fontFamily.weight) ?: Typeface.DEFAULT
}

fun TextView.setFont(fontFamily: FontWeight) {
    this.typeface = getTypeFace(fontFamily)
}

/**
 * The text goes through toHtmlFormatted, so newlines become line breaks before the HTML is parsed.
 */
fun TextView.setStyledText(text: String) = this.setText(text.toHtmlFormatted(), TextView.BufferType.SPANNABLE)
