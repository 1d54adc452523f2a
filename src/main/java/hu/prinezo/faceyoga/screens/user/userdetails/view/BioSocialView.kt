/*
 * Shows one profile link as an icon and label, and opens its address in a browser when tapped.
 * Setting text reformats it into the private displayedText, which writes the label, while a tap
 * builds the address from the raw text and type. Both the label and the address depend on type, so
 * type must be set before text, as init does.
 */
package hu.prinezo.faceyoga.screens.user.userdetails.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import app.base.LayoutInflatingView
import app.core.setVisualClickListener
import app.extensions.openBrowser
import hu.prinezo.faceyoga.R
import share.ShareTarget

class BioSocialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    /**
     * Changing type later does not reformat the label already shown.
     */
    var text: String? = null
        set(value) {
            field = value
            displayedText = formatText(value)
        }

    private var displayedText: String? = null
        set(value) {
            field = value
            findViewById<TextView?>(R.id.tvBioSocialText)?.text = value
        }

    var iconRes: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                findViewById<ImageView>(R.id.imgBioSocialIcon).setImageResource(value)
            }
        }

    var backgroundTint: Int = Color.WHITE
        set(value) {
            field = value
            findViewById<ImageView>(R.id.imgBioSocialIcon).backgroundTintList = ColorStateList.valueOf(value)
        }

    var type: ShareTarget = ShareTarget.WEB


    override val layoutRes: Int get() = R.layout.view_bio_social
    private val url: String? get() = when (type) {
        ShareTarget.INSTAGRAM -> "https://instagram.com/$text"
        ShareTarget.WEB -> if (text?.startsWith("http") == true) text else "http://$text"
    }

    override fun afterInit() {
        setVisualClickListener {
            // Nothing opens when the context is not an Activity.
            url?.let { url -> (context as? Activity)?.openBrowser(url) }
        }
    }

    private fun formatText(text: String?): String? = if (text == null) null else when (type) {
        ShareTarget.INSTAGRAM -> "@$text"
        // Web links never show their address: text starting with youtube gets the profile_youtube
        // string, and anything else gets profile_web.
        ShareTarget.WEB -> if (text?.startsWith("youtube") ?: false)
            context.getString(R.string.profile_youtube)
        else
            context.getString(R.string.profile_web)
    }

    init {
        // Styleable indices: 0 icon, 1 text, 2 icon background color, 3 type
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.BioSocialView, 0, 0)
        try {
            // An absent attribute keeps the current type.
            type = ShareTarget.fromCode(arr.getInt(3, type.code))
            text = arr.getString(1)
            iconRes = arr.getResourceId(0, 0)
            backgroundTint = arr.getColor(2, Color.WHITE)
        } finally {
            arr.recycle()
        }
    }
}
