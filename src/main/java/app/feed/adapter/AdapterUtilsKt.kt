/*
 * Builds a holder by asking the first item of the requested view type to create it; first throws
 * NoSuchElementException when no item has that type.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun List<AdapterItem>.createViewHolderForType(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val adapterItem = this.first { it.getViewType() == type }
    return adapterItem.createViewHolder(parent)
}
