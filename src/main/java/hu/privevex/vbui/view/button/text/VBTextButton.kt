/*
 * Text-only button whose binding root is itself the text view. Setting text or design pushes the
 * value straight onto it, and a null design falls back to black text and a null typeface.
 */
package hu.privevex.vbui.view.button.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import app.design.VBTextButtonDesign
import ui.base.BindingFrameLayout
import ui.binding.TextButtonBinding
import androidx.viewbinding.ViewBinding

class VBTextButton(
    context: Context, attrs: AttributeSet?
) : BindingFrameLayout<TextButtonBinding>(context, attrs) {

    var text: String? = null
        set(value) {
            field = value
            binding?.root?.text = value
        }

    var design: VBTextButtonDesign? = null
        set(value) {
            field = value
            applyDesign()
        }

    /**
     * The layout is inflated and attached to this view, so its root becomes a child of this
     * button.
     */
    override fun createBinding(): TextButtonBinding {
        return TextButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun applyDesign() {
        binding?.root?.setTextColor(design?.textColor ?: Color.BLACK)
        binding?.root?.typeface = design?.textTypeFace
    }
}
