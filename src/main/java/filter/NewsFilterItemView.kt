/*
 * A padded, centred text chip that shows its category's name and starts unselected.
 * setFilterSelected drives both the selected state and the text colour.
 */
package filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R
import model.NewsCategory

/** One category chip of the news filter; the selected one is drawn in the accent colour. */
class NewsFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var newsCategory: NewsCategory? = null
        set(value) {
            field = value
            // A null category clears the text.
            text = value?.name
        }

    init {
        gravity = Gravity.CENTER
        val padding = context.dpToPx(12f).toInt()
        // Twelve dp horizontally and half that vertically, for example 36 px and 18 px at 3x
        // density; integer division rounds an odd value down.
        setPadding(padding, padding / 2, padding, padding / 2)
        setFilterSelected(false)
    }

    fun setFilterSelected(selected: Boolean) {
        isSelected = selected
        setTextColor(context.getCompatColor(if (selected) R.color.colorAccent else R.color.colorPrimary))
    }
}
