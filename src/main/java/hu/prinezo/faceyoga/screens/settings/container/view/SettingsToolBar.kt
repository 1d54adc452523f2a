/*
 * Toolbar for the settings screens. Its title, back-button visibility and action icon come from
 * XML attributes and can be changed later through properties, and each setter writes straight into
 * its child view. Clicks on the two buttons are passed on to optional callbacks.
 */
package hu.prinezo.faceyoga.screens.settings.container.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.core.setVisualClickListener
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_toolbar.view.*
import viewext.showOrGone

class SettingsToolBar
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : LayoutInflatingView(context, attrs, defStyle){

    init {
        // The typed array is recycled in finally so that it is released even if reading throws.
        // When an attribute is unset, the back button stays hidden and the icon falls back to the
        // share drawable.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsToolBar, 0, 0).run {
            try {
                // indices within R.styleable.SettingsToolBar
                title = getString(2)
                // These setters touch child views directly, so they rely on the layout already
                // existing when this init block runs.
                showBackButton = getBoolean(1, false)
                actionIconRes = getResourceId(0, R.drawable.ic_share_black_24dp)
            }finally {
                recycle()
            }
        }
    }

    override val layoutRes get() = R.layout.view_settings_toolbar

    override fun afterInit() {
        // The callbacks are read at click time, so they can be assigned after afterInit. A null
        // callback makes the click do nothing.
        btnBackST.setVisualClickListener { onBackClickedListener?.invoke() }
        btnActionST.setVisualClickListener { onActionClickedListener?.invoke() }
    }

    var title: String? = null
        set(value) {
            field = value
            tvTitleST.text = value
        }

    var showBackButton = false
        set(value) {
            field = value
            btnBackST.showOrGone(value)
        }

    var actionIconRes: Int = 0
        set(value) {
            field = value
            btnActionST.setImageResource(value)
        }

    var onBackClickedListener: (()->Unit)? = null

    var onActionClickedListener: (()->Unit)? = null
}
