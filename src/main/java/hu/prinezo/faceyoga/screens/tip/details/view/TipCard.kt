/*
 * Fills a gradient card from a tip: its image and title, plus a fixed blue color, the
 * tip-of-the-day heading and an image-left layout.
 */
package hu.prinezo.faceyoga.screens.tip.details.view

import android.content.Context
import android.util.AttributeSet
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.gradientcard.CardOrientation
import app.tips2.Tip
import app.ui.context.getCompatColor as getColorCompat
import card.GradientCardView

class TipCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradientCardView(context, attrs, defStyleAttr) {

    var tip: Tip? = null
        set(value) {
            // Every assignment rebinds, even the same tip; null clears the image and message while
            // color, heading and orientation stay set.
            field = value
            bindTip()
        }

    private fun bindTip() {
        imageUri = tip?.image
        color = context.getColorCompat(R.color.colorBlue)
        title = context.getString(R.string.tip_oftheday_title)
        message = tip?.title
        cardOrientation = CardOrientation.IMAGE_LEFT
    }
}
