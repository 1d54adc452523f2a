package hu.prinezo.faceyoga.screens.settings.profile.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.callbacks.ActionCallbacks
import app.user.User
import app.userdetails.createIntent
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_profile_user.view.*
import viewext.showOrGone

class SettingsProfileUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int
        get() = R.layout.view_settings_profile_user

    var user: User? = null
        set(value) {
            field = value
            bindViews()
        }
    var listener: ActionCallbacks? = null

    private fun bindViews() {
        settingsProfileHeaderSPU.user = user

        // A null user or an empty email hides both the email label and the change-password button.
        val hasEmail = user?.email.isNullOrEmpty().not()
        btnChangePasswordSPU.showOrGone(hasEmail)
        tvEmailSPU.apply {
            text = user?.email
            showOrGone(hasEmail)
        }
    }

    private fun openProfile() {
        // Does nothing when there is no user or no userId.
        user?.userId?.let { context.startActivity(createIntent(context, it)) }
    }

    override fun afterInit() {
        settingsProfileHeaderSPU.apply {
            // A tap on the avatar and a tap on the rest of the header lead to different actions.
            onAvatarClicked = { listener?.onSuccess() }
            setOnClickListener { openProfile() }
        }
        // ActionCallbacks methods map to buttons: onSuccess is the avatar, onCancel is change
        // password, onError is logout, onComplete is delete account. Implementers must follow this
        // mapping.
        btnChangePasswordSPU.setOnClickListener { listener?.onCancel() }
        btnLogoutSPU.setOnClickListener { listener?.onError() }
        btnDeleteAccountPU.setOnClickListener { listener?.onComplete() }
    }
}
