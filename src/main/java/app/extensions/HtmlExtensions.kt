/*
 * Parses a string as legacy-mode HTML into a Spanned for text views.
 */
package app.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toHtmlFormatted(): Spanned {
    // HTML parsing collapses plain newlines, so each one becomes a line break tag first.
    val newText = this.replace("\n", "<br />")

    return HtmlCompat.fromHtml(newText, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
