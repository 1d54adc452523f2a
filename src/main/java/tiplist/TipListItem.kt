/*
 * Turns a TipDetails into a feed row that shows a thumbnail, the author's avatar, a title, a
 * message and a "new" label. The row is a rounded, tinted card, and tapping it asks the hosting
 * TipListActivity to open the tip. The adapter calls createViewHolder and then bind. bind hands
 * the item to TipViewHolder.bind, which fills each view in turn. Every view lookup uses a safe
 * call, so a layout without one of the ids skips that step.
 */
package tiplist

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.AdapterItem
import app.core.setOnVisualClickListener
import app.extensions.loadImage
import app.tips2.TipDetails
import app.tips2.isNew
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.layout.FlatLayoutUtils
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.tip.list.ui.TipListActivity
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import hu.prinezo.faceyoga.screens.view.label.AppNewLabel
import viewext.inflate6
import viewext.showOrGone

data class TipListItem(val tip: TipDetails) : AdapterItem {

    override fun getViewType(): Int {
        // Every tip row reports view type 0.
        return 0
    }

    /**
     * Holders of any other type are ignored, so nothing is bound to them.
     */
    override fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TipViewHolder)?.bind(this)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TipViewHolder(parent)
    }

    override fun isSameContent(newItem: AdapterItem): Boolean {
        // Returns false for every pair, so content is never reported as the same.
        return false
    }


    inner class TipViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate6(R.layout.row_tip_list)) {

        /**
         * Each view is looked up again on every bind, so a recycled holder shows only the item it
         * was given.
         */
        fun bind(item: TipListItem) {
            bindClick(item)
            bindStyle()
            bindThumbnail(item)
            bindAvatar(item)
            bindTitle(item)
            bindMessage(item)
            bindNewLabel(item)
        }

        private fun bindThumbnail(item: TipListItem) {
            // The inner tip may be null, and then loadImage receives null.
            itemView.findViewById<ImageView>(R.id.imgThumbnail)
                ?.loadImage(item.tip.tip?.image)
        }

        private fun bindAvatar(item: TipListItem) {
            itemView.findViewById<UserAvatarView>(R.id.avatarView)
                ?.user = item.tip.author
        }

        private fun bindMessage(item: TipListItem) {
            itemView.findViewById<TextView>(R.id.tvMessage)
                ?.text = item.tip.tip?.description
        }

        private fun bindTitle(item: TipListItem) {
            itemView.findViewById<TextView>(R.id.tvTitle)
                ?.text = item.tip.tip?.title
        }

        private fun bindNewLabel(item: TipListItem) {
            val tip = item.tip.tip

            itemView.findViewById<AppNewLabel>(R.id.lblNew)
                ?.showOrGone(tip?.isNew(itemView.context) == true)
        }

        private fun bindClick(item: TipListItem) {
            itemView.setOnVisualClickListener {
                (itemView.context as? TipListActivity)?.openTip(item.tip)
            }
        }

        private fun bindStyle() {
            // The 10 dp radius is turned into pixels for the current screen density.
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout)?.let { layout ->
                FlatLayoutUtils.setCornerRadius(layout, itemView.context.dpToPx(10f))
            }

            itemView.findViewById<ConstraintLayout>(R.id.rootLayout)?.let { layout ->
                FlatLayoutUtils.setBackgroundColor(
                    layout,
                    itemView.context.getCompatColor(R.color.colorPrimary_008)
                )
            }

            // Clipping to the outline keeps the thumbnail and other children inside the rounded
            // corners.
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout)?.let { layout ->
                layout.clipToOutline = true
            }
        }
    }
}
