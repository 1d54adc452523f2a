/*
 * Inflates the instructor-join card through BaseLayoutView. When the base class calls initViews,
 * it clips the card's root to its outline and loads a bundled asset image into it.
 */
package hu.prinezo.faceyoga.screens.user.instructorjoin.view

import android.content.Context
import android.util.AttributeSet
import base.BaseLayoutView
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_instructorjoin_card.view.*
import app.extensions.loadImage

/**
 * Banner inviting instructors to join; the program has no instructor-join screen to open.
 */
class InstructorJoinBanner(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs) {

    override val layoutRes get() = R.layout.view_instructorjoin_card

    override fun initViews() {
        clipRootLayout()
        loadBannerImage()
    }

    private fun loadBannerImage() {
        imgInstructorJoin.loadImage("file:///android_asset/images/img_banner_instructor.png")
    }

    private fun clipRootLayout() {
        // Clipping to the outline keeps child content, such as the banner image, inside the root
        // view's outline shape.
        rootLayoutIC.clipToOutline = true
    }
}
