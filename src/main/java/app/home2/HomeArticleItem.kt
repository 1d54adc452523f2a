/*
 * Wraps one article as a home-list row: it reports view type 0, creates a HomeArticleViewHolder
 * and forwards binding to it.
 */
package app.home2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.article.Article
import app.feed.adapter.AdapterItem

class HomeArticleItem(
  val article: Article,
) : AdapterItem {

  override fun getViewType(): Int = 0

  override fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder) {
    // A holder of any other type is skipped without binding.
    if (viewHolder !is HomeArticleViewHolder) return
    viewHolder.bind(fragment, this)
  }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = HomeArticleViewHolder(parent)

  /**
   * Reports the content as different for every comparison, whatever the new item is.
   */
  override fun isSameContent(newItem: AdapterItem): Boolean = false

  /**
   * Equality and hash depend only on the wrapped article, so items for equal articles compare
   * equal.
   */
  override fun hashCode(): Int {
    return article.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeArticleItem) return false
    if (article != other.article) return false
    return true
  }

  override fun toString(): String {
    return "HomeArticle(article=$article)"
  }

}
