package card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.base.LayoutInflatingView
import app.extensions.loadImage
import app.user.User
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.UserAvatarView

/** A card with an image, a title, the author's avatar and a progress bar (hidden without progress), in InstructorContentView's layout. */
open class BaseImageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes get() = R.layout.view_insturctorcontent

    fun setImage(url: String?) = findViewById<ImageView>(R.id.imgContentVI).loadImage(url, centerCrop = true)

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitleVI).text = title
    }

    fun setUser(user: User?) {
        findViewById<UserAvatarView>(R.id.avatarViewVI).user = user
    }

    /** Progress in percent; null hides the bar. */
    fun setProgress(progress: Int?) {
        val bar = findViewById<ProgressBar>(R.id.progressBarVI)
        bar.visibility = if (progress == null) GONE else VISIBLE
        bar.progress = progress ?: 0
    }
}
