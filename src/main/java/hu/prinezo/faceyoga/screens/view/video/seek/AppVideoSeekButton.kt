/*
 * A seek button that inflates its layout into itself and is redrawn by SeekButtonBinder each time
 * its direction is assigned.
 */
package hu.prinezo.faceyoga.screens.view.video.seek

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.VideoSeekButtonBinding
import app.ui2.SeekButtonBinder
import app.ui2.VideoSeekDirection
import ui.base.BindingFrameLayout

class AppVideoSeekButton : BindingFrameLayout<ViewBinding> {
    var direction: VideoSeekDirection? = null
        set(value) {
            field = value
            SeekButtonBinder.bind(this)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createBinding(): ViewBinding {
        // attachToParent is true, so the inflated layout becomes this view's child.
        return VideoSeekButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
