package app.feed.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of an ItemListAdapter: it names its view type, creates the holder for that type and
 * binds itself into it. Items of different classes in one list need different view types.
 */
interface AdapterItem {
    fun getViewType(): Int

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder)

    /**
     * Whether newItem stands for the same row; by default, when the two items are equal.
     */
    fun isSameItem(newItem: AdapterItem): Boolean = this == newItem

    /**
     * Asked only for the same row: whether it shows unchanged; by default, when the items are equal.
     */
    fun isSameContent(newItem: AdapterItem): Boolean = this == newItem
}
