/*
 * A banner that shows a fixed image from the app's assets and a title whose text depends on
 * whether premium is active. Setting premiumActive re-renders the title at once. initViews renders
 * both the image and the title, so the banner has a title even if premiumActive is never assigned.
 */
package hu.prinezo.faceyoga.screens.settings.profile.view

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.extensions.loadImage
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_settings_premium_banner.view.*

/**
 * Banner for premium state.
 */
class SettingsPremiumBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int
        get() = R.layout.view_settings_premium_banner

    var premiumActive: Boolean = false
        set(value) {
            field = value
            updateTitle()
        }

    private fun loadBannerImage() {
        imgPremiumImage.loadImage(BANNER_IMAGE_URL)
    }

    private fun updateTitle() {
        tvPremiumTextPB.text =
            context.getString(if (premiumActive) R.string.premium_banner_title_activated else R.string.premium_banner_title)
    }

    override fun initViews() {
        loadBannerImage()
        // This reads the current premiumActive, so the default false gives the non-activated
        // title.
        updateTitle()
    }

    private companion object {
        private const val BANNER_IMAGE_URL = "file:///android_asset/images/img_premium_banner.png"
    }
}
