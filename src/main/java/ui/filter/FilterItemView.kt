/*
 * Shows one article category as a filter chip whose text comes from the category's display name.
 * Setting either category or filterSelected re-renders the label, outline and text color through
 * refreshViews. At setup, the corners are rounded to half the root's height. If the root has not
 * been measured yet, that rounding is deferred to HeightCenterListener, which applies it after the
 * first layout pass with positive dimensions.
 */
package ui.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import app.article.ArticleCategory
import app.databinding.ViewArticleFilterItemBinding
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.layout.FlatLayoutUtils
import hu.prinezo.faceyoga.R
import ui.base.BindingFrameLayout

class FilterItemView(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<ViewBinding>(context, attrs) {

    /**
     * Each assignment re-renders immediately; a null category clears the label text.
     */
    var category: ArticleCategory? = null
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Selected draws a 2dp accent outline with accent text, while unselected uses a zero-width
     * transparent outline with primary-colored text.
     */
    var filterSelected: Boolean = false
        set(value) {
            field = value
            refreshViews()
        }

    override fun createBinding(): ViewBinding = ViewArticleFilterItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        updateTextSize()
    }

    // Rounds the corners to half the height once the view has been measured.
    private fun updateTextSize() {
        // The binding is typed as the base ViewBinding, so every use casts to the concrete class;
        // if the cast fails, rounding is skipped.
        val target = binding as? ViewArticleFilterItemBinding ?: return
        val root = target.root ?: return
        // An unmeasured root has no usable height, so the radius waits for a layout pass instead
        // of using zero.
        if (root.measuredWidth <= 0 || root.measuredHeight <= 0) {
            root.viewTreeObserver.addOnGlobalLayoutListener(HeightCenterListener(root, this))
            return
        }
        val height = (binding as? ViewArticleFilterItemBinding)?.root?.height ?: 0
        (binding as? ViewArticleFilterItemBinding)?.root?.let {
            // Half the height gives fully round ends; for example, a root 40px tall gets a radius
            // of 20.0.
            FlatLayoutUtils.applyCornerRadius(it, height / 2.0)
        }
    }

    private fun refreshViews() {
        (binding as? ViewArticleFilterItemBinding)?.root?.text = category?.displayName

        (binding as? ViewArticleFilterItemBinding)?.root?.let {
            FlatLayoutUtils.applyStroke(it,
                if (filterSelected) context.dpToPx(2f).toInt() else 0,
                if (filterSelected) context.getCompatColor(R.color.colorAccent) else Color.TRANSPARENT
            )
        }

        val color =
            if (filterSelected) context.getCompatColor(R.color.colorAccent) else context.getCompatColor(
                R.color.colorPrimary)
        (binding as ViewArticleFilterItemBinding?)?.root?.setTextColor(color)
    }

    class HeightCenterListener(
        private val view: View,
        private val item: FilterItemView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout callbacks can arrive while a dimension is still zero; the listener stays
            // registered until both are positive.
            if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
            // Unregistering before applying the radius means later layout passes do not round the
            // corners again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val height = (item.binding as ViewArticleFilterItemBinding?)?.root?.height ?: 0
            (item.binding as? ViewArticleFilterItemBinding)?.root?.let {
                FlatLayoutUtils.applyCornerRadius(it, height / 2.0)
            }
        }
    }
}
