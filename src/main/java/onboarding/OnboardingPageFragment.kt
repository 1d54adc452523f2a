/*
 * Shows one onboarding page: a screenshot image sized from values held by OnboardingActivity and a
 * message with its gravity, all read from the fragment arguments. The screenshot needs the root
 * layout measured. If it is not measured yet, a one-shot global layout listener repeats the same
 * sizing and loading once the root has a non-zero size.
 */
package onboarding

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.extensions.loadImage
import app.extensions.setHeight
import app.extensions.setWidth
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.onboarding.container.ui.OnboardingActivity

internal class OnboardingPageFragment : BaseFragment(R.layout.fragment_onboarding_page) {

    override fun bindViews() {
        applyScreenshot()
        bindMessage()
    }

    private fun applyScreenshot() {
        val root = requireView().findViewById<ConstraintLayout>(R.id.rootLayoutOP)
        // Sizing needs the measured root, so wait for layout if it has not happened yet.
        if (root.measuredWidth <= 0 || root.measuredHeight <= 0) {
            // The listener keeps a reference to this fragment until it fires and removes itself.
            root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(root, this))
            return
        }

        // Outside an OnboardingActivity both values fall back to 0.
        val onboardingActivity = activity as? OnboardingActivity
        val offset = onboardingActivity?.phoneTopOffset ?: 0
        val height = onboardingActivity?.phoneHeight ?: 0

        val imgScreenshot = requireView().findViewById<ImageView>(R.id.imgScreenshotOP)
        // The width is taken from phoneTopOffset, not from a width value.
        imgScreenshot.setWidth(offset)
        imgScreenshot.setHeight(height)

        imgScreenshot.loadImage(imageUriOf(this))
    }

    private fun bindMessage() {
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessageOP)
        tvMessage.text = messageOf(this)
        tvMessage.gravity = textGravityOf(this)
    }

    companion object {
        /**
         * Throws when arguments are null or the image key is absent, so pages must come from
         * OnboardingPageFactory.
         */
        private fun imageUriOf(fragment: OnboardingPageFragment): String =
            fragment.arguments?.getString(OnboardingPageFactory.KEY_IMAGE)!!

        private fun messageOf(fragment: OnboardingPageFragment): String =
            fragment.arguments?.getString(OnboardingPageFactory.KEY_MESSAGE)!!

        /**
         * getInt returns 0 for a missing key, so only null arguments make the !! throw here.
         */
        private fun textGravityOf(fragment: OnboardingPageFragment): Int =
            fragment.arguments?.getInt(OnboardingPageFactory.KEY_TEXT_GRAVITY)!!
    }

    private class LayoutListener(
        private val view: View,
        private val fragment: OnboardingPageFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that leave the root at zero size are ignored, and the listener stays
            // registered until one gives a positive width and height.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removing first means later layout passes do not resize and reload the image
                // again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val onboardingActivity = fragment.activity as? OnboardingActivity
                val offset = onboardingActivity?.phoneTopOffset ?: 0
                val height = onboardingActivity?.phoneHeight ?: 0

                val imgScreenshot = fragment.requireView().findViewById<ImageView>(R.id.imgScreenshotOP)
                imgScreenshot.setWidth(offset)
                imgScreenshot.setHeight(height)

                imgScreenshot.loadImage(imageUriOf(fragment))
            }
        }
    }
}
