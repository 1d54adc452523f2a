/*
 * Shows a chart of DayItem rows: RenmeNexBarHeader entries become year text rows, and every other
 * entry becomes a bar scaled against the largest count. setItems replaces the data, recomputes the
 * maximum count and bar width, refreshes the list and then selects the summary marked current.
 * Only one bar is selected at a time; a tap or selectCurrent moves selectedPosition, redraws the
 * old and new rows, passes the selected summary to the callback and scrolls to it.
 */
package app.renmenex.insights

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setWidth
import app.extensions.inflateView
import app.model.DayItem
import app.model.YearEntry as RenmeNexBarHeader
import app.model.RenmeNexSummary as RenmeNexBarObject
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.renmenex.insights.view.RenmeNexBarView
import viewext.showView

class RenmeNexChartAdapter(
    private val recyclerView: RecyclerView,
    private val itemSelectListener: (RenmeNexBarObject) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_BAR = 1
    }

    private val items: ArrayList<DayItem> = arrayListOf()
    /**
     * Margin in pixels, read once from the appMargin16 dimension.
     */
    private val margin = recyclerView.context.resources.getDimension(R.dimen.appMargin16)
    private var maxCount = 0
    /**
     * -1 means no bar is selected.
     */
    private var selectedPosition: Int = -1
    private var barWidth: Int = 0

    private fun calculateBarWidth() {
        // One seventh of the width left after a margin on each side, using the RecyclerView width
        // at the time setItems runs; for example, 1080px with a 48px margin gives (1080 - 96) / 7
        // = 140.57, truncated to 140.
        barWidth = ((recyclerView.width - 2 * margin) / 7).toInt()
    }

    /**
     * Keeps the largest count among RenmeNexBarObject entries, starting from 0, so headers never
     * affect it.
     */
    private fun calculateMaxCount() {
        maxCount = 0
        this.items.forEach { item ->
            when (item) {
                is RenmeNexBarObject -> if (item.count > maxCount) maxCount = item.count
            }
        }
    }

    private fun updateSelection(position: Int, force: Boolean = false) {
        // Tapping the bar that is already selected does nothing unless force is set, which lets
        // selectCurrent redraw and report again.
        if (selectedPosition != position || force) {
            val prev = selectedPosition
            notifyItemChanged(prev)
            notifySelected(position)
            notifyItemChanged(position)
        }
    }

    private fun notifySelected(position: Int) {
        selectedPosition = position
        if (selectedPosition > -1) {
            // The selected position must hold a RenmeNexBarObject. Only bar rows and
            // selectCurrent set it.
            itemSelectListener.invoke((items[selectedPosition] as RenmeNexBarObject))
            recyclerView.scrollToPosition(selectedPosition)
        }
    }

    fun getItems(): ArrayList<DayItem> = items

    fun selectCurrent() {
        // Only a RenmeNexBarObject with isCurrent true qualifies; when none does, the selection is
        // not changed.
        val position = this.items.indexOfFirst { (it as? RenmeNexBarObject)?.isCurrent == true }
        if (position >= 0) {
            updateSelection(position, true)
        }
    }

    fun setItems(array: List<DayItem>?) {
        this.items.clear()
        array?.let { list -> this.items.addAll(list) }
        calculateMaxCount()
        calculateBarWidth()
        notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        // Runs after the refresh, so the current bar is selected and reported each time new data
        // arrives.
        selectCurrent()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Anything that is not a header is treated as a bar and later cast to RenmeNexBarObject.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is RenmeNexBarHeader) VIEW_TYPE_HEADER else VIEW_TYPE_BAR

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as RenmeNexBarHeader)
            is BarViewHolder -> holder.bind(items[position] as RenmeNexBarObject)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(parent.inflateView(R.layout.row_renmenex_header))
            else -> BarViewHolder(parent.inflateView(R.layout.row_renmenex_chart))
        }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: RenmeNexBarHeader) {
            itemView.findViewById<TextView>(R.id.tvYear).text = item.year
        }
    }

    inner class BarViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: RenmeNexBarObject) {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, not bind time, so it still matches the row
                // after the list shifts.
                updateSelection(adapterPosition)
            }
            itemView.setWidth(barWidth)
            // Selection is recomputed on every bind, which is why updateSelection notifies both
            // the old and new positions.
            val selected = adapterPosition == selectedPosition
            // scale is count / maxCount, so a count of 3 with a maximum of 12 draws at 0.25;
            // maxHeight is the RecyclerView height / 2.6, so 780px gives 300; the count is passed
            // only when showCount is set.
            itemView.findViewById<RenmeNexBarView>(R.id.barView).bind(
                label = item.label,
                scale = item.count.toFloat() / maxCount,
                count = if (item.showCount) item.count else null,
                maxHeight = (recyclerView.height / 2.6).toInt(),
                selected = selected
            )
            // The tvSelected marker is visible only on the selected bar.
            itemView.findViewById<TextView>(R.id.tvSelected).showView(selected)
        }
    }
}
