/*
 * Inflates the home article row and, on each bind, styles its root, wires the click, and fills the
 * thumbnail, title and new label from the article. Every child view is looked up by id on each
 * bind rather than kept in a field.
 */
package app.home2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.article.isArticleNew
import app.core.setOnVisualClickListener
import app.extensions.loadImage
import app.home3.HomeFragment
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.setCornerRadius
import app.ui.applyBackgroundColor
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.label.AppNewLabel
import viewext.inflate6
import viewext.showOrGone

class HomeArticleViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(
    parent.inflate6(R.layout.row_home_article)
  ) {

  fun bind(fragment: Fragment?, item: HomeArticleItem) {
    styleRoot()
    openDetail(fragment, item)
    bindThumbnail(item)
    bindTitle(item)
    bindNewLabel(item)
  }

  /**
   * The click opens the article only when the given fragment is a HomeFragment; with a null or any
   * other fragment, tapping does nothing.
   */
  private fun openDetail(fragment: Fragment?, item: HomeArticleItem) {
    itemView.setOnVisualClickListener {
      (fragment as? HomeFragment)?.openArticle(item.article)
    }
  }

  /**
   * Rounds the root's corners by 10 dp, and clipToOutline makes its children clip to that rounded
   * shape.
   */
  private fun styleRoot() {
    itemView.findViewById<ConstraintLayout>(R.id.rootLayout).run {
      setCornerRadius(itemView.context.dpToPx(10f))
      applyBackgroundColor(itemView.context.getCompatColor(R.color.colorPrimary_008))
      clipToOutline = true
    }
  }

  /**
   * The label's visibility follows isArticleNew, checked with the row's context.
   */
  private fun bindNewLabel(item: HomeArticleItem) {
    itemView.findViewById<AppNewLabel>(R.id.lblNew).showOrGone(item.article.isArticleNew(itemView.context))
  }

  private fun bindThumbnail(item: HomeArticleItem) {
    itemView.findViewById<ImageView>(R.id.imgThumbnail).loadImage(item.article.image)
  }

  private fun bindTitle(item: HomeArticleItem) {
    itemView.findViewById<TextView>(R.id.tvTitle).text = item.article.message
  }

}
