/*
 * Shows linkText with each web URL turned into a clickable span. The linkText setter drives the
 * flow: findUrls collects Android WEB_URL matches, buildLinkedText wraps each match through
 * addClickableLink, and the result replaces the shown text. A tap turns the URL into a deep-link
 * object and runs its action, or opens a browser when no object is produced.
 */
package hu.prinezo.faceyoga.screens.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatTextView
import app.deeplink.handleAction
import app.deeplink.urlToDeepLinkObject
import app.extensions.addClickableLink
import app.extensions.openBrowser

class FYLinkTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private fun applyLinks() {
        val linkedText = buildLinkedText(findUrls())
        // A null linkText leaves the current text unchanged rather than clearing it.
        linkedText?.let(::setText)
    }

    private fun findUrls(): List<String> {
        val input = linkText ?: return emptyList()
        val list = mutableListOf<String>()
        val matcher = Patterns.WEB_URL.matcher(input)
        while (matcher.find()) {
            list.add(matcher.group())
        }

        return list
    }

    private fun buildLinkedText(urls: List<String>): SpannableString? {
        val originText = linkText ?: return null

        var resultText = SpannableString(originText)
        urls.forEach { url ->
            resultText = resultText.addClickableLink(context, url) { handleLinkClick(url) }
        }

        return resultText
    }

    private fun handleLinkClick(url: String) {
        // When the view's context is not an Activity, a tap does nothing.
        val activity = context as? Activity ?: return
        val user = url.urlToDeepLinkObject(context)
        if (user == null) {
            activity.openBrowser(url)
        } else {
            user.handleAction(activity)
        }
    }

    var linkText: String? = null
        set(value) {
            field = value
            applyLinks()
        }

    init {
        // LinkMovementMethod passes taps to the clickable spans; without it the links would not
        // respond.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
