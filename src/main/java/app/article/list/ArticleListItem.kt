/*
 * Wraps one Article as an AdapterItem so a generic list adapter can create and fill a row for it.
 * The inner view holder inflates row_article_list, and bind fills the row in a fixed sequence:
 * click handler, rounded tinted background, image, title, message and date. A tap hands the
 * article to ArticleListActivity, but only when the row's context is that activity.
 */
package app.article.list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.article.Article
import app.article.getFormattedDate
import app.core.setOnVisualClickListener
import app.extensions.loadImage
import app.feed.adapter.AdapterItem
import app.ui.layout.FlatLayoutUtils
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.article.screen.articlelist.ui.ArticleListActivity
import viewext.inflate6

data class ArticleListItem(val article: Article) : AdapterItem {

    /**
     * Every ArticleListItem reports type 0, and holders are created by the first item in the list
     * with the requested type, so any other item kind sharing the list needs a different number.
     */
    override fun getViewType(): Int = 0

    override fun bind(fragment: Fragment?, holder: RecyclerView.ViewHolder) {
        // A holder of any other class is left untouched instead of failing.
        if (holder is ArticleViewHolder) {
            holder.bind(item = this)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ArticleViewHolder(parent)

    /**
     * Rows count as the same when the wrapped articles are equal by ==, whatever Article defines
     * as equality.
     */
    override fun isSameItem(newItem: AdapterItem) =
        newItem is ArticleListItem && newItem.article == article

    inner class ArticleViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(parent.inflate6(R.layout.row_article_list)) {

        private fun bindClick(item: ArticleListItem) {
            itemView.setOnVisualClickListener {
                (itemView.context as? ArticleListActivity)?.openArticle(item.article)
            }
        }

        private fun bindDate(item: ArticleListItem) {
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            // tvDate is dereferenced without a null check, so the layout must contain it.
            tvDate.text = item.article.getFormattedDate(itemView.context)
        }

        private fun bindImage(item: ArticleListItem) {
            val imageView = itemView.findViewById<ImageView>(R.id.imgImage)
            imageView?.loadImage(item.article.image)
        }

        /**
         * Each step looks up rootLayout again, and each is skipped when it is absent; the radius
         * is 10dp converted to pixels for the current density.
         */
        private fun bindLayout() {
            (itemView.findViewById<ConstraintLayout>(R.id.rootLayout))?.let {
                FlatLayoutUtils.setCornerRadius(it, itemView.context.dpToPx(10f))
            }
            (itemView.findViewById<ConstraintLayout>(R.id.rootLayout))?.let {
                FlatLayoutUtils.setBackgroundColor(
                    it,
                    itemView.context.getCompatColor(R.color.colorPrimary_008)
                )
            }
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout)?.clipToOutline = true
        }

        private fun bindTitle(item: ArticleListItem) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.text = item.article.title
        }

        private fun bindMessage(item: ArticleListItem) {
            val tvMessage = itemView.findViewById<TextView>(R.id.tvMessage)
            // Like the date, tvMessage must exist in the layout, whereas title and image are
            // null-checked.
            tvMessage.text = item.article.message
        }

        fun bind(item: ArticleListItem) {
            bindClick(item)
            bindLayout()
            bindImage(item)
            bindTitle(item)
            bindMessage(item)
            bindDate(item)
        }
    }
}
