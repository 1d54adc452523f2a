/*
 * Binds TipDetails to inflated row_tip_menu rows and keeps one selected position. Taps go out
 * through a replaceable listener, and the owner moves the highlight with updateSelectedPosition.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.tips2.TipDetails
import hu.prinezo.faceyoga.R

/**
 * The tips of the pager menu, one row each (thumbnail and title). A tap reports the row's
 * position; the selected row is marked selected and scrolled into view.
 */
class TipAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<TipAdapter.TipViewHolder>() {

    private var items: List<TipDetails>? = null
    private var itemClickListener: ((Int) -> Unit)? = null
    /**
     * Starts at 0, so the first row shows as selected until updateSelectedPosition is called.
     */
    private var selectedPosition = 0

    fun updateItems(items: List<TipDetails>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun updateItemClickListener(listener: ((Int) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Rebinds both the old and the new row. For example, moving from 2 to 5 redraws rows 2 and 5,
     * and only row 5 gets isSelected; the list then scrolls to 5.
     */
    fun updateSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        recyclerView.scrollToPosition(position)
    }

    /**
     * A null list counts as empty, so no bind runs and items!! is not reached while items is null.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_tip_menu, parent, false))

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bind(items!![position], position == selectedPosition)
    }

    inner class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(details: TipDetails, selected: Boolean) {
            itemView.findViewById<ImageView>(R.id.imgThumbnailTM).loadImage(details.tip?.image, true, true)
            itemView.findViewById<TextView>(R.id.tvTitleTM).text = details.tip?.title
            itemView.isSelected = selected
            // The listener is read at tap time, so a later updateItemClickListener also applies to
            // rows already bound; with no listener set, a tap does nothing.
            itemView.setOnClickListener { itemClickListener?.invoke(adapterPosition) }
        }
    }
}
