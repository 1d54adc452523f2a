/*
 * A settings row showing a title, an optional hint and an optional switch. Each property setter
 * stores its value and pushes it straight into the matching child view, so the view always shows
 * the last value assigned. The init block reads the XML attributes through those same setters, so
 * the child views must already be inflated when it runs.
 */
package hu.prinezo.faceyoga.screens.settings.profile.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_item.view.*
import viewext.showOrGone

class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LayoutInflatingView(context, attrs, defStyleAttr) {
    override val layoutRes: Int
        get() = R.layout.view_settings_item

    var title: String? = null
        set(value) {
            field = value
            tvTitleSI.text = value
        }

    var hint: String? = null
        set(value) {
            field = value
            tvHintSI.text = value
            // A null or empty hint hides the hint view. For example, hint = "" hides it, while
            // hint = "Tip" shows it with that text.
            tvHintSI.showOrGone(!value.isNullOrEmpty())
        }

    var switchVisible: Boolean = false
        set(value) {
            field = value
            switchSI.showOrGone(value)
        }

    var switchOn: Boolean = false
        set(value) {
            field = value
            switchSI.isChecked = value
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsItemView, 0, 0)
        try {
            // Styleable indices: 0 = hint, 1 = switch visibility, 2 = title
            title = a.getString(2)
            hint = a.getString(0)
            switchVisible = a.getBoolean(1, false)
        } finally {
            // Recycling in finally releases the TypedArray even if one of the setters above
            // throws.
            a.recycle()
        }
    }
}
