/*
 * Pager adapter that shows each TipDetails item in its list as a tip detail fragment.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import hu.prinezo.faceyoga.app.base.viewpager.ListPagerAdapter
import app.tips2.TipDetails
import tip.details.nav.newInstance

class ArticleTabsAdapter(fm: FragmentManager) : ListPagerAdapter(fm) {

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page whenever the data set
     * changes.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // The items list must be set and each entry must be a TipDetails, or this throws.
        val tipDetailsModel: TipDetails = items!![position] as TipDetails
        return newInstance(tipDetailsModel)
    }
}
