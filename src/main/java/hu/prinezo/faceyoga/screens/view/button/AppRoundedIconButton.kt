/*
 * Rounded icon button built on a view binding that inflates its layout directly into this frame.
 * Corner radius, icon tint and loading visibility are handed to RoundButtonUtils, which receives
 * the whole button. The tint and loading setters store their field before calling it.
 */
package hu.prinezo.faceyoga.screens.view.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.view.button.RoundButtonUtils
import app.databinding.ViewButtonIconRoundedBinding

class AppRoundedIconButton(context: Context, attrs: AttributeSet?) : BindingFrameLayout<ViewBinding>(context, attrs) {

    override fun createBinding(): ViewBinding {
        return ViewButtonIconRoundedBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        RoundButtonUtils.initCornerRadius(this)
    }

    @DrawableRes
    var iconRes = 0
        set(value) {
            field = value
            updateIcon()
        }

    private fun updateIcon() {
        // Only positive ids are applied, so setting 0 keeps the previous image. The binding cast
        // uses a safe call and does nothing while binding is null.
        if (iconRes > 0) {
            (binding as ViewButtonIconRoundedBinding?)?.icon?.setImageResource(iconRes)
        }
    }

    @ColorInt
    var iconTint = Color.BLACK
        set(value) {
            field = value
            RoundButtonUtils.initIconTint(this)
        }

    var loading = false
        set(value) {
            field = value
            RoundButtonUtils.initVisibility(this)
        }
}
