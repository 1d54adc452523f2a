/*
 * A gradient card that shows one News item with its image on the right. Setting news rebinds the
 * image, title and message; a null news clears them, while the accent color and orientation are
 * still applied.
 */
package hu.prinezo.faceyoga.screens.news.newscard

import android.content.Context
import android.util.AttributeSet
import card.GradientCardView
import extensions.getColorFromAttr
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.gradientcard.CardOrientation
import model.News

class NewsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradientCardView(context, attrs, defStyleAttr) {

    var news: News? = null
        set(value) {
            field = value
            bindNews()
        }

    private fun bindNews() {
        imageUri = news?.imageUri
        // The accent is resolved from the current theme on each bind.
        color = context.getColorFromAttr(R.attr.colorAppAccent)
        title = news?.title
        message = news?.message
        cardOrientation =
            CardOrientation.IMAGE_RIGHT
    }
}
