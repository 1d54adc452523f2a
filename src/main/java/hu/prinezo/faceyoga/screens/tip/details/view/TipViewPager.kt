/*
 * A tip pager that copies its tips into the item ids of ItemIdPagerView and opens on the last page
 * whenever new ids are set.
 */
package hu.prinezo.faceyoga.screens.tip.details.view

import android.content.Context
import android.util.AttributeSet
import app.base.BaseActivity
import hu.prinezo.faceyoga.app.base.viewpager.ItemIdPagerView
import app.tips2.TipDetails
import app.pager.ArticleTabsAdapter

class TipViewPager(context: Context, attrs: AttributeSet?) : ItemIdPagerView(context, attrs) {

  var tips: List<TipDetails>? = null
    set(value) {
      field = value
      itemIds = value
    }

  override fun getPagerAdapter(): ArticleTabsAdapter = pagerAdapter

  /**
   * The cast requires the pager to sit inside a BaseActivity.
   */
  private val pagerAdapter: ArticleTabsAdapter =
    ArticleTabsAdapter((context as BaseActivity).supportFragmentManager)

  override var itemIds: List<Any>?
    get() = super.itemIds
    set(ids) {
      super.itemIds = ids
      // For three ids this selects index 2, and an empty list asks for index -1.
      ids?.let { currentItem = it.size - 1 }
    }
}
