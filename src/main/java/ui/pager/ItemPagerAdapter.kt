/*
 * Adapts a replaceable list of PagerItem objects to a ViewPager, creating each page's view from
 * its item and routing clicks back to that item. Each setItems call notifies the pager and then
 * the registered callback. Because every position is reported as POSITION_NONE, the pager rebuilds
 * all pages after each change.
 */
package ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class ItemPagerAdapter : PagerAdapter() {
    private var items: List<PagerItem>? = null
    private var onItemsChanged: (() -> Unit)? = null

    private fun handleItemClick(item: PagerItem, container: ViewGroup, v: View) {
        item.onItemClick(container.context)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Assumes the pager asks for positions only while items is set; getCount returns 0 when
        // items is null.
        val item = items!![position]
        val view = item.createView(container.context)
        view.setOnClickListener { handleItemClick(item, container, view) }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setItems(items: List<PagerItem>?) {
        this.items = items
        notifyDataSetChanged()
        onItemsChanged?.invoke()
    }

    fun setOnItemsChanged(onItemsChanged: (() -> Unit)?) {
        this.onItemsChanged = onItemsChanged
    }
}
