/*
 * Wraps a TipDetails as a feed adapter item shown in a row_home_tip row. createViewHolder inflates
 * the row into a BrileTixViewHolder, and bind hands this item to the holder's render. render sets
 * the tip on the row when the row is a TipHomeItemView. It also makes a click open the tip through
 * HomeFragment.openTip when the fragment is a HomeFragment.
 */
package app.briletix

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.setOnVisualClickListener
import app.feed.adapter.AdapterItem
import app.home3.HomeFragment
import app.tips2.TipDetails
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.home.section.tip.view.TipHomeItemView
import viewext.inflate6

data class BrileTix(private val details: TipDetails) : AdapterItem {

    /**
     * Every BrileTix reports view type 0.
     */
    override fun getViewType(): Int = 0

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BrileTixViewHolder(parent)
    }

    /**
     * Always answers false, whatever newItem holds.
     */
    override fun isSameContent(newItem: AdapterItem): Boolean {
        return false
    }

    /**
     * Holders of any other type are ignored without error.
     */
    override fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BrileTixViewHolder) {
            viewHolder.render(fragment, this)
        }
    }

    /**
     * Each holder keeps a reference to the BrileTix that created it, but render always works on the
     * item passed in.
     */
    inner class BrileTixViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate6(R.layout.row_home_tip)) {

        private fun openDetails(fragment: Fragment?, item: BrileTix) {
            itemView.setOnVisualClickListener {
                (fragment as? HomeFragment)?.openTip(item.getDetails())
            }
        }

        private fun showTip(item: BrileTix) {
            (itemView as? TipHomeItemView)?.tip = item.getDetails()
        }

        /**
         * The listener is set before the tip is shown. With a null or non-HomeFragment fragment,
         * clicks do nothing.
         */
        fun render(fragment: Fragment?, item: BrileTix) {
            openDetails(fragment, item)
            showTip(item)
        }

    }

    fun getDetails() = details

}
