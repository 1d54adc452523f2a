/*
 * Shows a title with close and settings buttons over the video, toggled by taps on `clickView`.
 * Showing always re-posts a hide two seconds later on a handler, cancelling earlier posts first so
 * only the newest timer fires. `onLayoutReady` creates that handler and shows the options without
 * animation, so showing or toggling depends on it having run.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.video

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import gc.VideoOptionListener
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_video_option.view.*
import base.BaseLayoutView
import sb.cancelAll
import sb.changeVisibility

class VideoOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BaseLayoutView(context, attrs, defStyle) {

    private lateinit var visibilityHandler: Handler

    var title: String? = null
        set(value) {
            field = value
            tvTitle.text = value
        }

    var listener: VideoOptionListener? = null

    private var visible = true

    override val layoutRes get() = R.layout.view_video_option

    override fun setupClicks() {
        btnClose.setOnClickListener {
            listener?.onCloseClicked()
            hideOptions()
        }

        btnSettings.setOnClickListener {
            listener?.onSettingsClicked()
            hideOptions()
        }

        clickView.setClickListener {
            onTouchToggle()
        }
    }

    override fun onLayoutReady() {
        visibilityHandler = Handler()
        showOptions(false)
    }

    private fun hideOptions() {
        visible = false
        layoutOptions.changeVisibility(visible, true)
    }


    private fun showOptions(animate: Boolean = true) {
        visible = true
        layoutOptions.changeVisibility(visible, animate)
        // Clears any pending hide so repeated shows restart the two-second timer instead of
        // stacking.
        visibilityHandler.cancelAll()
        // Hide the options again after a short delay
        visibilityHandler.postDelayed({
            hideOptions()
        }, 2000L)
    }

    private fun onTouchToggle() {
        // Cancelling here means a hide by tap drops the pending timer, while a show posts a fresh
        // one.
        visibilityHandler.cancelAll()
        if (visible) hideOptions() else showOptions()
    }

}
