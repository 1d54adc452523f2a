/*
 * Builds unstarted ObjectAnimators that take a view's alpha, scaleX or scaleY from its current
 * value to the given target value.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

object ViewAnimators {

    fun animateAlpha(view: View, value: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", value)
    }

    fun animateScaleX(view: View, value: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "scaleX", value)
    }

    fun animateScaleY(view: View, value: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "scaleY", value)
    }
}
