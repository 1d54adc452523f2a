/*
 * Shows ChooserItem labels in a RecyclerView, passes a tapped row's item to the select callback,
 * and scrolls to the selected item. submitItems replaces the list and the selection together and
 * redraws every row. It then posts a scroll to the RecyclerView, so the scroll runs on a later
 * main-loop pass instead of during the data change.
 */
package chooser

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflateView
import hu.prinezo.faceyoga.R

class ChooserAdapter(
    private val recyclerView: RecyclerView,
    private val itemSelectListener: (item: ChooserItem) -> Unit,
) : RecyclerView.Adapter<ChooserAdapter.ChooserViewHolder>() {

    private var items: List<ChooserItem>? = null
    private var selectedItem: ChooserItem? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserViewHolder {
        return ChooserViewHolder(parent.inflateView(R.layout.row_chooser))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<ChooserItem>?, selectedItem: ChooserItem?) {
        this.items = items
        this.selectedItem = selectedItem
        // The whole list is redrawn because the old and new lists are not compared.
        notifyDataSetChanged()

        scrollToSelected()
    }

    private fun scrollToSelected() {
        // No scroll is queued unless there is both a list and a selection.
        if (items == null) return
        if (selectedItem == null) return
        recyclerView.post {
            // The current items are read when the posted action runs
            val selectedIndex = items?.indexOf(selectedItem) ?: 0
            recyclerView.scrollToPosition(selectedIndex)
        }
    }

    override fun onBindViewHolder(holder: ChooserViewHolder, position: Int) {
        // items cannot be null here, because getItemCount returns 0 when it is null and so no row
        // is bound.
        holder.bind(items!![position])
    }

    inner class ChooserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: ChooserItem) {
            itemView.setOnClickListener {
                itemSelectListener(item)
            }
            itemView.findViewById<TextView>(R.id.tvTitleRC).text = item.label
        }
    }
}
