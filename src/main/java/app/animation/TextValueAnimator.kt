/*
 * Float animator base that keeps the TextView its subclasses write into.
 */
package app.animation

import android.widget.TextView

abstract class TextValueAnimator(textView: TextView) : FloatAnimator() {
    protected val textView: TextView = textView
}
