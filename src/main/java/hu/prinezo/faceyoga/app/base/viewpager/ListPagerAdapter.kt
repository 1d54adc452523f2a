/*
 * Fragment pager adapter backed by a replaceable list. Assigning items notifies the pager, and a
 * null list yields zero pages.
 */
package hu.prinezo.faceyoga.app.base.viewpager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class ListPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    var items: List<*>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

}
