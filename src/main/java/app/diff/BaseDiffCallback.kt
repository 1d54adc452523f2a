/*
 * Base DiffUtil callback that holds the old and new adapter item lists and reports their sizes;
 * subclasses supply the item and content comparisons.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.feed.adapter.AdapterItem

abstract class BaseDiffCallback(
        protected val oldItems: List<AdapterItem>,
        protected val newItems: List<AdapterItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

}
