/*
 * Drives a video controller strip between a full layout and a minimized bar from one fraction,
 * `sizePercent`, and forwards back, play and next taps to `onVideoControllerListener`. Once the
 * base view reports the layout is ready, `initLayout` records the full-layout positions and sizes
 * of the play button, progress bar and root layout, waiting for a global layout pass if they are
 * not measured yet. Every later `sizePercent` change makes `applyFraction` interpolate each view
 * between computed minimized values and those recorded ones. Until that measurement has happened,
 * all recorded values are zero, so fractions applied earlier place the views from zeros.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import cc.PlayState
import gc.VideoControllerListener
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_video_controller.view.*
import base.BaseLayoutView
import sb.setButtonEnabled
import sb.setShown
import tb.setOnClick
import tb.setOnClickWithOptions
import kotlin.math.min

class VideoControllerView(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs) {

    private val interpolator = AccelerateDecelerateInterpolator()

    private val playIconRes = R.drawable.ic_play_48dp
    private val pauseIconRes = R.drawable.ic_pause_48dp

    private val margin = resources.getDimensionPixelSize(R.dimen.appMargin16).toFloat()
    private val halfMargin = margin / 2f

    private var rootHeight = 0f
    private var rootWidth = 0f

    /**
     * Height of the minimized bar: margin plus the play button scaled to 0.58; set only once the
     * views have been measured.
     */
    var minimizedHeight = 0f
        private set

    var onVideoControllerListener : VideoControllerListener? = null

    private var progressY = 0f
    private var progressHeight = 0f
    private var progressWidth = 0f

    private var playHeight = 0f
    private var playX = 0f
    private var playY = 0f

    /**
     * Upper bound on the next button's alpha in `applyFraction`, lowered to 0.3 by
     * `setNextEnabled(false)` so a disabled button stays dim at any fraction.
     */
    private var nextAlpha = 1f

    var playState = PlayState.IDLE
        set(value) {
            field = value
            updatePlayIcon()
        }

    var progress = 0f
        set(value) {
            field = value
            // Progress is a 0..1 fraction mapped onto the bar's max of 1000, e.g. 0.5 gives 500;
            // fractions are truncated by `toInt`.
            progressBarVC.setProgress((value * 1000).toInt())
        }

    var sizePercent = 1f
        set(value) {
            field = value
            applyFraction(value)
        }

    // Moves the controls between the minimized layout (fraction 0) and the full layout (fraction 1)
    private fun applyFraction(fraction: Float) {
        btnBackVC.alpha = fraction
        btnNextVC.alpha = min(fraction, nextAlpha)
        btnBackVC.setShown(fraction > 0f)
        btnNextVC.setShown(fraction > 0f)
        // At fraction 0 the play button sits one button height from the root's right edge; at 1 it
        // returns to its recorded position.
        btnPlayVC.x = lerp(rootWidth - playHeight, playX, fraction)
        btnPlayVC.y = lerp(-halfMargin + 1, playY, fraction)
        // The play button shrinks to 58% in the minimized state; halfway, the interpolated scale
        // is 0.79.
        lerp(0.58f, 1f, fraction).let {
            btnPlayVC.scaleX = it
            btnPlayVC.scaleY = it
        }

        progressBarVC.y = lerp(playHeight * 0.58f / 2f, progressY, fraction)
        // Shrinks the bar so it ends short of the minimized play button, e.g. width 1000, button
        // 100 and margin 32 give (1000 - 58 - 32) / 1000 = 0.91; `pivotX` 0 keeps its left edge
        // fixed.
        progressBarVC.scaleX = lerp(
            (progressWidth - playHeight * 0.58f - margin) / progressWidth,
            1f,
            fraction
        )
        // Slides the whole layout down so only the minimized strip stays visible at the bottom of
        // the root.
        rootLayoutVC.y = lerp(
            rootHeight - playHeight * 0.58f - 2 * halfMargin,
            0f,
            fraction
        )
    }

    private fun lerp(start : Float, end: Float, fraction: Float): Float {
        // The fraction is eased by the accelerate-decelerate curve before the linear blend, so 0
        // yields start, 1 yields end and 0.5 still yields the midpoint.
        return start + (end - start) * interpolator.getInterpolation(fraction)
    }

    override val layoutRes get() = R.layout.view_video_controller

    private fun initLayout() {
        progressBarVC.max = 1000
        with(btnPlayVC) {
            // Positions are only valid after measurement; otherwise the same capture runs on the
            // first global layout pass where the button has a size, and the listener then removes
            // itself so it runs once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                playX = x
                playY = y
                progressY = this@VideoControllerView.progressBarVC.y
                progressHeight = this@VideoControllerView.progressBarVC.height.toFloat()
                progressWidth = this@VideoControllerView.progressBarVC.width.toFloat()
                this@VideoControllerView.progressBarVC.pivotX = 0f
                playHeight = height.toFloat()
                rootHeight = this@VideoControllerView.rootLayoutVC.height.toFloat()
                rootWidth = this@VideoControllerView.rootLayoutVC.width.toFloat()
                minimizedHeight = margin + playHeight * 0.58f
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            this@with.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            playX = x
                            playY = y
                            progressY = this@VideoControllerView.progressBarVC.y
                            progressHeight = this@VideoControllerView.progressBarVC.height.toFloat()
                            progressWidth = this@VideoControllerView.progressBarVC.width.toFloat()
                            this@VideoControllerView.progressBarVC.pivotX = 0f
                            playHeight = height.toFloat()
                            rootHeight = this@VideoControllerView.rootLayoutVC.height.toFloat()
                            rootWidth = this@VideoControllerView.rootLayoutVC.width.toFloat()
                            minimizedHeight = margin + playHeight * 0.58f
                        }
                    }

                })
            }
        }
    }

    private fun updatePlayIcon() {
        val icon = if (playState.isPlaying()) pauseIconRes else playIconRes
        btnPlayVC.setImageResource(icon)
    }

    fun setNextEnabled(enabled: Boolean) {
        btnNextVC.setButtonEnabled(enabled)
        // The alpha cap takes effect at the next `sizePercent` change, when `applyFraction` reads
        // it.
        nextAlpha = if (enabled) 1f else 0.3f
    }

    override fun setupClicks() {
        btnBackVC.setOnClick {
            onVideoControllerListener?.onBackClicked()
        }

        btnPlayVC.setOnClickWithOptions(feedback = false) {
            onVideoControllerListener?.onPlayClicked()
        }

        btnNextVC.setOnClick {
            onVideoControllerListener?.onNextClicked()
        }
    }

    override fun onLayoutReady() {
        initLayout()
    }
}
