/*
 * Shows the animated value in its TextView rounded to a whole number.
 */
package app.animation

import android.widget.TextView

class RoundedTextAnimator (
    textView: TextView
) : TextValueAnimator(textView) {

    override fun onValueChanged(value: Float) {
        textView.text = String.format("%.0f", value)
    }

}
