/*
 * Extension helpers that change a View's margins, padding, size, alpha and enabled state. The two
 * status-bar helpers share the top-level statusBarTop cache. The first view to receive window
 * insets stores the inset top, and later calls apply the cached value at once without a listener.
 * The margin and height setters replace a single value and then request a layout. addTopMargin and
 * addTopPadding instead add to the current value.
 */
package app.extensions

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.fadeAnimator

// Status bar height, taken from the first window insets that arrive.
var statusBarTop: Int? = null

/**
 * Because addTopMargin adds rather than sets, calling this twice on one view stacks two status-bar
 * heights, for example 24 + 24 = 48px.
 */
fun View.addStatusBarMargin() {
    statusBarTop?.let {
        addTopMargin(it)
    } ?: setOnApplyWindowInsetsListener { _, insets ->
        statusBarTop = insets.systemWindowInsetTop
        addTopMargin(statusBarTop!!)
        // Removing the listener after the first dispatch stops later inset passes from adding the
        // margin again.
        setOnApplyWindowInsetsListener(null)

        insets
    }
}

fun View.addStatusBarPadding() {
    statusBarTop?.let {
        addTopPadding(it)
    } ?: setOnApplyWindowInsetsListener { _, insets ->
        statusBarTop = insets.systemWindowInsetTop
        addTopPadding(statusBarTop!!)
        setOnApplyWindowInsetsListener(null)

        insets
    }
}

fun View.addTopMargin(margin: Int) {
    val params = layoutParams as MarginLayoutParams
    params.topMargin += margin
    layoutParams = params
}

fun View.addTopPadding(top: Int) {
    setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom)
}

/**
 * A disabled view fades to 0.3 alpha. With animate on, the fade waits 200 ms and then runs for 200
 * ms. isEnabled flips immediately either way, so clicks stop before the view looks disabled.
 */
fun View.enable(enable: Boolean, animate: Boolean = true) {
    val alpha = if (enable) 1f else 0.3f
    if (animate) {
        fadeAnimator(this, alpha).apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 200L
            start()
        }
    } else {
        this.alpha = alpha
    }

    isEnabled = enable
}

/**
 * Only affects a ViewGroup that already has a LayoutTransition. CHANGING animates layout changes
 * that are not caused by adding or removing children.
 */
fun View.enableLayoutChanges() {
    (this as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
}

fun View.setBottomMargin(margin: Int) {
    val params = layoutParams as? MarginLayoutParams
    params?.apply { bottomMargin = margin }
    layoutParams = params

    requestLayout()
}

fun View.setEndMargin(margin: Int) {
    val params = layoutParams as? MarginLayoutParams
    params?.apply { marginEnd = margin }
    layoutParams = params

    requestLayout()
}

fun View.setHeight(height: Int) {
    val params = layoutParams as? MarginLayoutParams
    params?.apply { this.height = height }
    layoutParams = params

    requestLayout()
}

fun View.setStartMargin(margin: Int) {
    val params = layoutParams as? MarginLayoutParams
    params?.apply { marginStart = margin }
    layoutParams = params

    requestLayout()
}

fun View.setTopMargin(margin: Int) {
    val params = layoutParams as? MarginLayoutParams
    params?.apply { topMargin = margin }
    layoutParams = params

    requestLayout()
}

fun View.setWidth(width: Int) {
    // Unlike the setters above, this neither casts nor calls requestLayout itself; assigning
    // layoutParams back triggers the layout pass.
    val layParams = layoutParams
    layParams.width = width

    layoutParams = layParams
}
