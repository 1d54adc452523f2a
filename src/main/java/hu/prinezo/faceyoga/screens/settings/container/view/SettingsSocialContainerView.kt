/*
 * Row of social icons for the settings screen. Once the layout is inflated, afterInit gives each
 * of the three icons a click listener that opens the browser at an address read from string
 * resources.
 */
package hu.prinezo.faceyoga.screens.settings.container.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.core.setVisualClickListener
import app.extensions.openBrowser
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_socialcontainer.view.*

class SettingsSocialContainerView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : LayoutInflatingView(context, attrs, defStyle){

    override val layoutRes get() = R.layout.view_settings_socialcontainer

    override fun afterInit() {
        imgFacebookFS.setVisualClickListener {
            // The address is looked up when the icon is tapped, so it comes from the context's
            // resources at that moment.
            context.openBrowser(context.getString(R.string.app_facebook_address))
        }
        imgInstagramFS.setVisualClickListener {
            context.openBrowser(context.getString(R.string.app_instagram_address))
        }
        imgTikTok.setVisualClickListener {
            context.openBrowser(context.getString(R.string.app_tiktok_address))
        }
    }
}
