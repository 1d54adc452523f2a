/*
 * Pager whose item list is set through itemIds. The first assignment attaches the subclass's
 * adapter, and every assignment passes the list to that adapter, which refreshes the pages.
 */
package hu.prinezo.faceyoga.app.base.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

abstract class ItemIdPagerView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    open var itemIds: List<Any>? = null
        set(value) {
            field = value
            if (adapter == null) {
                adapter = getPagerAdapter()
            }
            getPagerAdapter().items = itemIds
        }

    protected abstract fun getPagerAdapter(): ListPagerAdapter

}
