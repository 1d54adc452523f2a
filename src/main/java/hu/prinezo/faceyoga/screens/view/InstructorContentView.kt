/*
 * A card that shows a content item's title, a thumbnail, the instructor's avatar and an optional
 * progress bar. Each property setter pushes its value straight into the matching child view, so
 * the properties can be set in any order and set again later.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.LayoutInflatingView
import app.extensions.loadImage
import app.extensions.setFloatProgress
import app.user.User
import hu.prinezo.faceyoga.R
import viewext.showView

class InstructorContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_insturctorcontent

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvTitleVI).text = value
        }

    var thumbnail: String? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.imgContentVI).loadImage(value)
        }

    var instructor: User? = null
        set(value) {
            field = value
            findViewById<UserAvatarView>(R.id.avatarViewVI).user = value
        }

    var progress: Float? = null
        set(value) {
            field = value
            // The value goes to setFloatProgress before the visibility check. A null progress then
            // hides the bar instead of leaving it empty.
            findViewById<ProgressBar>(R.id.progressBarVI).setFloatProgress(value)
            findViewById<ProgressBar>(R.id.progressBarVI).showView(value != null)
        }

    override fun initViews() {
        // Clips the content layout, thumbnail included, to its outline shape.
        findViewById<ConstraintLayout>(R.id.contentLayoutVI).clipToOutline = true
    }
}
