package tipadapter

import app.feed.adapter.ItemListAdapter
import tiplist.TipListItem

/** The rows of the tip list screen. */
class TipListAdapter : ItemListAdapter(null) {

    fun submitList(items: List<TipListItem>?) = submitItems(items)
}
