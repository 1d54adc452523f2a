/*
 * Shows a list of UserContent rows in a RecyclerView. setItems replaces the whole list and
 * refreshes every row; until it is first called the adapter reports zero rows. Each row is
 * inflated from row_usercontent, and ContentViewHolder.bind fills its click handling, image,
 * title, progress bar and approval label from one item. A click calls the constructor's listener
 * with that row's item.
 */
package app.review.callback

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.setupWithTextView
import app.core.setOnVisualClickListener
import app.extensions.inflateView
import app.extensions.loadImage
import app.extensions.setFloatProgress
import app.home.UserContent
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.row_usercontent.view.*
import viewext.showView

class ContentAdapter(private val itemClickListener: (content: UserContent) -> Unit) :
    RecyclerView.Adapter<ContentAdapter.ContentViewHolder>()
{
    /**
     * Null until setItems runs, and getItemCount turns that null into 0, so no row is bound while
     * it is null.
     */
    private var items: List<UserContent>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(parent.inflateView(R.layout.row_usercontent))

    /**
     * The non-null assertion relies on RecyclerView asking only for positions below getItemCount,
     * which is 0 while items is null.
     */
    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) =
        holder.bind(items!![position])

    fun setItems(items: List<UserContent>) {
        this.items = items
        // Refreshes every visible row rather than working out which entries changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are reused across positions, so every bind sets each view again and nothing from
         * the previous item stays on screen.
         */
        fun bind(item: UserContent) {
            bindClickListener(item)
            bindImage(item)
            bindTitle(item)
            bindProgress(item)
            bindApprovalState(item)
        }

        private fun bindApprovalState(item: UserContent) {
            item.contentApprovalState.setupWithTextView(itemView.tvContentApprovalStateRU)
        }

        private fun bindClickListener(item: UserContent) {
            itemView.setOnVisualClickListener { itemClickListener(item) }
        }

        private fun bindImage(item: UserContent) {
            with(itemView) {
                rootLayoutRU.clipToOutline = true
                imgContentRU.loadImage(item.image)
            }
        }

        private fun bindProgress(item: UserContent) {
            with(itemView) {
                progressBarRU.setFloatProgress(item.progress)
                // The bar's visibility is set on each bind from whether progress is present.
                progressBarRU.showView(item.progress != null)
            }
        }

        private fun bindTitle(item: UserContent) {
            itemView.tvTitleRU.text = item.title
        }
    }
}
