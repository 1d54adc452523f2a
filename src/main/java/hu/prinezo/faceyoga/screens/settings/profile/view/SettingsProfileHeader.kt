/*
 * A profile header showing a user's avatar and name. Assigning user rebinds both child views at
 * once. Avatar clicks are forwarded to whatever onAvatarClicked holds at click time.
 */
package hu.prinezo.faceyoga.screens.settings.profile.view

import android.content.Context
import android.util.AttributeSet
import app.core.setVisualClickListener
import app.user.User
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_profile_header.view.*

class SettingsProfileHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int
        get() = R.layout.view_settings_profile_header

    var user: User? = null
        set(value) {
            field = value
            bindUser()
        }
    // The callback is looked up on each click, so it may be assigned or replaced after init. While
    // it is null, clicks do nothing.
    var onAvatarClicked: (() -> Unit)? = null

    private fun bindUser() {
        avatarViewSPH.user = user
        // A null user clears the name text.
        tvNameSPH.text = user?.name
    }

    override fun afterInit() {
        avatarViewSPH.setVisualClickListener(true) {
            onAvatarClicked?.invoke()
        }
    }
}
