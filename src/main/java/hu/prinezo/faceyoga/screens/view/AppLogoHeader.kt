/*
 * Header view whose title comes from the first styleable attribute in XML, or is set from code.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R

class AppLogoHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_logo_header

    /**
     * There is no backing field, so the TextView itself holds the value.
     */
    var title: String?
        set(value) {
            findViewById<TextView>(R.id.tvTitleLH).text = value
        }
        get() = findViewById<TextView>(R.id.tvTitleLH).text?.toString()

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.AppLogoHeader, 0, 0)
        try {
            // A missing attribute gives null, which clears the label.
            title = arr.getString(0)
        } finally {
            arr.recycle()
        }
        initViews()
    }
}
