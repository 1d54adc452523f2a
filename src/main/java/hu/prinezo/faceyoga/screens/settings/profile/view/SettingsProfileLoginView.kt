/*
 * A login prompt whose button forwards taps to onSettingsProfileLoginListener. The listener is
 * read at tap time, so it can be assigned after the view is created. Taps do nothing while it is
 * null.
 */
package hu.prinezo.faceyoga.screens.settings.profile.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.callbacks.LoginListener
import app.core.setVisualClickListener
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_setting_profile_login.view.*

class SettingsProfileLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    var onSettingsProfileLoginListener: LoginListener? = null

    override val layoutRes: Int
        get() = R.layout.view_setting_profile_login

    override fun afterInit() {
        btnLoginSPL.setVisualClickListener(true) {
            onSettingsProfileLoginListener?.onLoginClicked()
        }
    }
}
