package hu.prinezo.faceyoga.app.base.viewpager

import androidx.fragment.app.d0_2
import androidx.fragment.app.w_2

abstract class ListPagerAdapter(fragmentManager: w_2) : d0_2(fragmentManager) {

    var items: List<*>? = null
        set(value) {
            field = value
            l()
        }

    override fun g(): Int {
        // A null list counts as zero pages.
        return items?.size ?: 0
    }

}
