/*
 * Combines a StrokedImageView avatar, a name label and an edit button into one widget. Styled
 * attributes read in init set the sizes, colors, text and edit-button visibility, placeholder tint
 * and elevation. Each setter applies its value to the child views at once. Setting user or
 * photoFilePath reloads the image and updates the name, and a local photo path takes priority over
 * the user's profile picture.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import app.base.LayoutInflatingView
import app.extensions.setHeight
import app.extensions.setWidth
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.context.getThemeAttrValue
import app.user.User
import hu.prinezo.faceyoga.R
import viewext.showOrGone
import viewext.showView

class UserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_user_avatar

    var user: User? = null
        set(value) {
            field = value
            updateAvatar()
        }

    var photoFilePath: String? = null
        set(value) {
            field = value
            updateAvatar()
        }

    private var avatarSize: Int = 0
        set(value) {
            field = value
            updateAvatarSize()
        }

    private var textSize: Int = 0
        set(value) {
            field = value
            applyTextSize()
        }

    private var textColor: Int = 0
        set(value) {
            field = value
            applyTextColor()
        }

    private var showEdit: Boolean = false
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.btnAvatarEditEP).showView(value)
        }

    var imageElevation: Float = 0f
        set(value) {
            field = value
            findViewById<StrokedImageView>(R.id.imgUserAvatar).imageElevation = value
        }

    private var showText: Boolean = true
        set(value) {
            field = value
            applyTextVisibility()
        }

    /**
     * Starts at -1, but init always overwrites it with the styled color or the theme's
     * colorStroke. The StrokedImageView therefore gets a real color at construction.
     */
    private var placeholderTint: Int = -1
        set(value) {
            field = value
            findViewById<StrokedImageView>(R.id.imgUserAvatar).placeholderTint = value
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.UserAvatarView, 0, 0).apply {
            try {
                // The numeric indices are positions in the UserAvatarView styleable array. The
                // defaults apply when an attribute is absent, for example a 36dp avatar and 20dp
                // text.
                avatarSize = getDimensionPixelSize(0, context.dpToPx(36f).toInt())
                textSize = getDimensionPixelSize(6, context.dpToPx(20f).toInt())
                textColor =
                    getColor(5, context.getCompatColor(R.color.colorAccent))
                showText = getBoolean(4, true)
                placeholderTint = getColor(
                    2, context.getThemeAttrValue(R.attr.colorStroke)
                )
                showEdit = getBoolean(3, false)
                imageElevation = getDimensionPixelSize(1, 0).toFloat()
            } finally {
                recycle()
            }
        }
    }

    private fun applyTextVisibility() {
        findViewById<TextView>(R.id.tvUserAvatarName).showOrGone(showText)
    }

    private fun updateAvatarSize() {
        findViewById<StrokedImageView>(R.id.imgUserAvatar).setWidth(avatarSize)
        findViewById<StrokedImageView>(R.id.imgUserAvatar).setHeight(avatarSize)

        // The edit button scales with the avatar and is truncated to whole pixels. For example, a
        // 99 px avatar gets a 30 px button (99 / 3.3 = 30).
        val editBtnSize = (avatarSize / 3.3f).toInt()
        findViewById<AppCompatImageView>(R.id.btnAvatarEditEP).setWidth(editBtnSize)
        findViewById<AppCompatImageView>(R.id.btnAvatarEditEP).setHeight(editBtnSize)
    }

    private fun applyTextSize() {
        // getDimensionPixelSize already gives pixels, so the size is applied as COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        findViewById<TextView>(R.id.tvUserAvatarName).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    private fun applyTextColor() {
        findViewById<TextView>(R.id.tvUserAvatarName).setTextColor(textColor)
    }

    private fun updateAvatar() {
        findViewById<StrokedImageView>(R.id.imgUserAvatar)
            .setImage(photoFilePath ?: user?.profilePic, R.drawable.ic_profile_placeholder)

        findViewById<TextView>(R.id.tvUserAvatarName).text = user?.name
        // Each image update also resizes the avatar and the edit button to the current avatarSize.
        updateAvatarSize()
    }
}
