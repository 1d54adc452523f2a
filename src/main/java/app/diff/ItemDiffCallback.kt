package app.diff

import app.feed.adapter.AdapterItem

class ItemDiffCallback(
        oldItems: List<AdapterItem>,
        newItems: List<AdapterItem>
) : BaseDiffCallback(oldItems, newItems) {

    /**
     * Items that isSameItem matches count as the same item even when their contents changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].isSameItem(newItems[newItemPosition])
    }

    /**
     * Runs only for pairs that already share an id.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].isSameContent(newItems[newItemPosition])
    }
}
