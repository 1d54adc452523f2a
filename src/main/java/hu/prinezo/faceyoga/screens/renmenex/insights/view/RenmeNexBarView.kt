package hu.prinezo.faceyoga.screens.renmenex.insights.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.base.LayoutInflatingView
import app.extensions.setHeight
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R

/**
 * One bar of the progress chart: the count on top, the bar, and the day or month label under it.
 */
class RenmeNexBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_renmenex_bar

    /**
     * The bar is [scale] of [maxHeight] tall; a NaN scale (every count of the chart is 0) gives an
     * empty bar. A null [count] leaves the number out. The selected bar takes the accent colour.
     */
    fun bind(label: String, scale: Float, count: Int?, maxHeight: Int, selected: Boolean) {
        findViewById<TextView>(R.id.tvLabelRB).text = label

        val countView = findViewById<TextView>(R.id.tvCountRB)
        countView.text = count?.toString() ?: ""
        countView.visibility = if (count != null) View.VISIBLE else View.INVISIBLE

        val bar = findViewById<View>(R.id.viewBarRB)
        bar.setHeight(if (scale.isNaN()) 0 else (scale * maxHeight).toInt())
        bar.setBackgroundColor(
            context.getCompatColor(if (selected) R.color.colorAccent else R.color.colorPrimary_light)
        )
    }
}
