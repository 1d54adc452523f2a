/*
 * A centred, padded text cell. Its text mirrors an integer, and its selection flag drives both the
 * view's selected state and its text colour. It starts unselected in the primary colour.
 */
package dailyvalues

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R

/** One value of the daily-values row: shows [value]; the selected one is drawn in the accent colour. */
class DailyValueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var value: Int = 0
        set(value) {
            field = value
            text = value.toString()
        }

    var itemSelected: Boolean = false
        set(value) {
            field = value
            // Setting isSelected as well lets selector drawables follow the same flag as the text
            // colour.
            isSelected = value
            setTextColor(context.getCompatColor(if (value) R.color.colorAccent else R.color.colorPrimary))
        }

    init {
        gravity = Gravity.CENTER
        // Twelve dp on every side, converted to pixels and truncated to an Int.
        val padding = context.dpToPx(12f).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(context.getCompatColor(R.color.colorPrimary))
    }
}
