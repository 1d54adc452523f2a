/*
 * Changes a view's visibility on its message queue, either at once or with a 400 ms fade. Hiding
 * uses INVISIBLE, which keeps the layout space, or GONE through showOrGone.
 */
package viewext

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

fun View.showView(visible: Boolean, animate: Boolean = false, onEnd: (() -> Unit)? = null) {
    // Posting defers the change until after the work already queued for this view.
    post {
        animateVisibility(animate, this, visible, onEnd)
    }
}

private fun animateVisibility(
    animate: Boolean,
    view: View,
    visible: Boolean,
    onEnd: (() -> Unit)?
) {
    if (animate) {
        // No fade runs when the view is already in the requested state; a GONE view being hidden
        // still fades and ends INVISIBLE.
        if (view.visibility == View.VISIBLE && visible) return
        if (view.visibility == View.INVISIBLE && !visible) return

        var alpha = if (visible) 1f else 0f
        if (visible) {
            // Fading in starts from transparent so the animation to alpha 1 is visible.
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        val animator: ViewPropertyAnimator = view.animate()
            .alpha(alpha)
            .setDuration(400)
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The view only becomes INVISIBLE after the fade to 0 ends, and onEnd fires only
                // from this end callback.
                if (!visible) {
                    view.visibility = View.INVISIBLE
                }
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
    } else {
        // Restores full alpha so a view left at 0 by an earlier fade-out is actually visible.
        if (visible) view.alpha = 1f
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

fun View.showOrGone(visible: Boolean) {
    post {
        applyShowOrGone(this, visible)
    }
}

private fun applyShowOrGone(view: View, visible: Boolean) {
    // GONE also removes the view from layout, unlike INVISIBLE.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
