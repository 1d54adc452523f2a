/*
 * Returning POSITION_NONE for every page makes the pager rebuild all pages whenever the data
 * changes.
 */
package home.tutorial

import ui.pager.ItemPagerAdapter

class HomeTutorialPagerAdapter : ItemPagerAdapter() {
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
