/*
 * Each property setter stores its value and pushes it straight into a child of the inflated
 * layout, so an assignment shows at once and properties can be set in any order. The orientation
 * setter moves three children together: it anchors the image to one side, sets the direction the
 * gradient is drawn, and pins the text block to the opposite side, centred vertically.
 */
package card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.LayoutInflatingView
import app.extensions.loadImage
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.gradientcard.CardOrientation
import hu.prinezo.faceyoga.screens.view.gradientcard.GradientHorizontalView

/**
 * A card with an image on one side, a colour gradient over it and a title and message on the
 * other side.
 */
open class GradientCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_gradient_card

    var imageUri: String? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.imgImageGC).loadImage(value, true)
        }

    /**
     * The default 0 is never pushed to the gradient; only an assignment sets its main colour.
     */
    var color: Int = 0
        set(value) {
            field = value
            findViewById<GradientHorizontalView>(R.id.gradientGC).mainColor = value
        }

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvTitleGC).text = value
        }

    var message: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvMessageGC).text = value
        }

    /**
     * The IMAGE_LEFT default is not applied until this property is assigned, so until then the
     * layout's own gravities hold.
     */
    var cardOrientation: CardOrientation = CardOrientation.IMAGE_LEFT
        set(value) {
            field = value
            applyOrientation()
        }

    /**
     * Example: IMAGE_RIGHT puts the image at END, draws the gradient RIGHT_LEFT and puts the texts
     * at START, centred vertically. Assigning layoutParams requests a new layout, and the casts
     * require both children to sit directly in a FrameLayout.
     */
    private fun applyOrientation() {
        val imageLeft = cardOrientation == CardOrientation.IMAGE_LEFT
        val image = findViewById<ImageView>(R.id.imgImageGC)
        image.layoutParams = (image.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (imageLeft) Gravity.START else Gravity.END
        }
        findViewById<GradientHorizontalView>(R.id.gradientGC).gradientOrientation =
            if (imageLeft) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.RIGHT_LEFT
        val texts = findViewById<android.widget.LinearLayout>(R.id.textContainerGC)
        texts.layoutParams = (texts.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = (if (imageLeft) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
        }
    }
}
