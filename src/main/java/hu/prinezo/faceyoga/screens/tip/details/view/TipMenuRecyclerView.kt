/*
 * RecyclerView that owns its TipAdapter and passes items, the row-click callback and the selected
 * position to it through property setters, so callers never reach the adapter directly.
 */
package hu.prinezo.faceyoga.screens.tip.details.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.tips2.TipDetails
import adapters.TipAdapter

class TipMenuRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Built by the property initializer, which runs before init, so setAdapter receives a ready
     * adapter.
     */
    private val adapter = TipAdapter(this)

    init {
        setAdapter(adapter)
    }

    var items: List<TipDetails>? = null
        set(value) {
            field = value
            adapter.updateItems(value)
        }


    var itemClickListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            adapter.updateItemClickListener(value)
        }

    var selectedPosition: Int = 0
        set(value) {
            // Repeating the current position is ignored; since the field starts at 0, an initial
            // assignment of 0 never reaches the adapter.
            if (field != value) {
                field = value
                adapter.updateSelectedPosition(value)
            }
        }
}
