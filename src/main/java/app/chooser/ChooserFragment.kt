/*
 * Bottom sheet that reads its items and preselected item from its arguments, fills a
 * ChooserAdapter when views are bound, and on a pick forwards the item to itemSelectListener and
 * then dismisses itself.
 */
package app.chooser

import android.os.Parcelable
import app.base.BaseBottomSheet
import chooser.ChooserItem
import chooser.ChooserAdapter
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.fragment_chooser.*

class ChooserFragment : BaseBottomSheet(R.layout.fragment_chooser) {

    private lateinit var listAdapter: ChooserAdapter

    var itemSelectListener: ((ChooserItem) -> Unit)? = null

    private val currentItem: ChooserItem?
        get() = arguments?.getParcelable<Parcelable>("key_current_item") as? ChooserItem

    private val items: List<ChooserItem>
        get() = arguments?.getParcelableArrayList<ChooserItem>("key_chooser_items")?.toList()!!

    override fun bindViews() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        listAdapter = ChooserAdapter(recyclerViewFC) {
            itemSelectListener?.invoke(it)
            dismiss()
        }
        recyclerViewFC.adapter = listAdapter
        listAdapter.submitItems(items, currentItem)
    }
}
