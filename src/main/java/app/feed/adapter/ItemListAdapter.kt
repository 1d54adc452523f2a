/*
 * Provides a generic RecyclerView adapter that hands view types, holder creation and binding to
 * the AdapterItem objects it holds, passing an optional fragment to bind. A new list is diffed
 * against the current one with ItemDiffCallback, so RecyclerView receives fine-grained change
 * events; a null list clears everything.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemDiffCallback

abstract class ItemListAdapter(private val fragment: Fragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<AdapterItem>()

    /**
     * Returns the backing ArrayList itself, so the result changes whenever submitItems runs.
     */
    fun getItems(): List<AdapterItem> {
        return items
    }

    fun submitItems(items: List<AdapterItem>?) {
        // oldItems is the same ArrayList that is cleared below, not a snapshot.
        val oldItems = this.getItems()
        if (items != null) {
            // The diff is calculated against the current list before it gets replaced
            val diff = DiffUtil.calculateDiff(ItemDiffCallback(oldItems, items))
            this.items.clear()
            this.items.addAll(items)
            // Updates are dispatched only after the swap, so rows rebound at the reported
            // positions read the new contents.
            diff.dispatchUpdatesTo(this)
        } else {
            this.items.clear()
            // A null list takes the full-refresh path, which gives no per-item animations.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val adapterItem = items[position]
        return adapterItem.getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItem = items[position]
        adapterItem.bind(fragment, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return items.createViewHolderForType(parent, viewType)
    }
}
