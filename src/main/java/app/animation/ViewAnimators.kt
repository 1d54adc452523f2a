/*
 * Builders for ObjectAnimators that animate a view's alpha, scaleX or scaleY from its current
 * value to the given one; the caller starts them.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.View

fun fadeAnimator(view: View, value: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", value)

fun scaleXAnimator(view: View, value: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", value)

fun scaleYAnimator(view: View, value: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", value)
