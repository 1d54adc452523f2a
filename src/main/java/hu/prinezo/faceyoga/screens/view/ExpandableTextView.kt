/*
 * Shows a text cut to its first 100 characters plus an ellipsis until a toggle button expands it.
 * Setting either the text or the expanded flag redraws both the label and the button through one
 * refresh routine. The button appears only when the text is longer than 100 characters.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.base.LayoutInflatingView
import app.core.setVisualClickListener
import app.extensions.enableLayoutChanges
import app.extensions.setStyledText
import hu.prinezo.faceyoga.R
import viewext.showOrGone

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_expandable_text

    private var expanded: Boolean = false
        set(value) {
            field = value
            refreshViews()
        }

    var text: String? = null
        set(value) {
            field = value
            refreshViews()
        }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.rootLayoutET).enableLayoutChanges()
    }

    override fun afterInit() {
        // Each tap flips expanded, and its setter switches the button label between the show-more
        // and show-less strings.
        findViewById<TextView>(R.id.btnShowMoreET).setVisualClickListener { expanded = !expanded }
    }

    private fun refreshViews() {
        findViewById<TextView>(R.id.btnShowMoreET).showOrGone(isTextLong)
        findViewById<TextView>(R.id.btnShowMoreET).text = context.getString(if (expanded) R.string.app_showless else R.string.app_showmore)
        findViewById<TextView>(R.id.tvTextET).setStyledText(formattedText)
    }

    /**
     * A text of at most 100 characters is shown whole. A 150-character text collapses to its first
     * 100 characters followed by "...", and all 150 show once expanded.
     */
    private val formattedText get() = if (isTextLong) if (expanded) text.orEmpty() else "${text?.substring(0, 100)}..." else text.orEmpty()
    private val isTextLong get() = text.orEmpty().length > 100

    companion object
}
