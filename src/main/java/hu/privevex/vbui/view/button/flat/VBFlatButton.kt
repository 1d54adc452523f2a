/*
 * Flat button that inflates a text label and a progress bar, and restyles them whenever text,
 * loading or design is assigned. Each setter stores its value, then pushes it to the binding
 * through safe calls, so with no binding the value is only stored. Missing design values fall back
 * to zero, black, a null typeface or no elevation.
 */
package hu.privevex.vbui.view.button.flat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import flatbutton.FlatButtonDesign
import app.ui.layout.FlatLayoutUtils
import ui.base.BindingFrameLayout
import ui.binding.FlatButtonBinding
import androidx.viewbinding.ViewBinding
import viewext.showOrGone
import viewext.showView

class VBFlatButton(
    context: Context, attrs: AttributeSet?
) : BindingFrameLayout<FlatButtonBinding>(context, attrs) {

    var text: String? = null
        set(value) {
            field = value
            binding?.textView?.text = value
        }

    var loading: Boolean = false
        set(value) {
            field = value
            applyLoading()
        }

    var design: FlatButtonDesign? = null
        set(value) {
            field = value
            applyDesign()
        }

    override fun createBinding(): FlatButtonBinding {
        return FlatButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun applyDesign() {
        binding?.root?.let {
            // A null design or a null color passes 0 here, and a missing border width or color
            // below also becomes 0.
            FlatLayoutUtils.applyButtonColor(it, design?.buttonColor ?: 0)
        }
        binding?.root?.let {
            FlatLayoutUtils.applyBorder(it, design?.borderWidth?.toInt() ?: 0, design?.borderColor ?: 0)
        }
        // The text color also tints the progress spinner, so the loading state matches the label.
        binding?.textView?.setTextColor(design?.textColor ?: Color.BLACK)
        binding?.progressBar?.indeterminateTintList = ColorStateList.valueOf(design?.textColor ?: Color.BLACK)
        binding?.textView?.typeface = design?.textTypeface
        binding?.root?.elevation = design?.elevation ?: 0f

        // A corner radius of -1 means fully rounded ends (half of the height),
        // so it can only be applied once the view has been measured
        binding?.root?.let { root ->
            if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                // For example, with cornerRadius -1.0 and a height of 48 px the radius becomes
                // 24.0; any other value is used as is, and null becomes 0.0.
                val cornerRadius = if (design?.cornerRadius == -1.0) {
                    (binding?.root?.height?.toDouble() ?: 0.0) / 2
                } else {
                    design?.cornerRadius ?: 0.0
                }
                binding?.root?.let {
                    FlatLayoutUtils.applyCornerRadius(
                        it, cornerRadius
                    )
                }
            } else {
                // The listener removes itself on the first layout pass with a positive size, so it
                // applies the radius once. It reads design only when it fires, so the latest
                // assigned design is used.
                root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                            root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            val cornerRadius = if (design?.cornerRadius == -1.0) {
                                (binding?.root?.height?.toDouble() ?: 0.0) / 2
                            } else {
                                design?.cornerRadius ?: 0.0
                            }
                            binding?.root?.let {
                                FlatLayoutUtils.applyCornerRadius(
                                    it, cornerRadius
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    private fun applyLoading() {
        // Loading swaps the label for the spinner, and setting it back to false swaps them back.
        binding?.textView?.showView(!loading)
        binding?.progressBar?.showOrGone(loading)
    }
}
