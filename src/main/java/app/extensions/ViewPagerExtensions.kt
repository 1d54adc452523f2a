/*
 * ViewPager helpers: a page-selected callback, a first-page check, an animated move to the next
 * page, and a link that makes one pager follow another's horizontal scroll, scaled by a gain.
 */
package app.extensions

import androidx.viewpager.widget.ViewPager

/**
 * On a null receiver nothing is registered; only onPageSelected forwards, with the newly selected
 * index.
 */
fun ViewPager?.addPageChangeListener(f: ((Int) -> Unit)) {
    this?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            f.invoke(position)
        }
    })
}

fun ViewPager.isOnFirstItem() : Boolean {
    return currentItem == 0
}

fun ViewPager.nextPage() {
    // No bounds check here; when already on the last page, ViewPager clamps the index to the last
    // item.
    setCurrentItem(currentItem + 1, true)
}

/**
 * The receiver follows and controller leads: on each scroll callback of controller, the receiver
 * scrolls to controller.scrollX times gainScale, truncated, so scrollX 1080 with a gain of 0.5
 * gives 540, and scrollY is copied unchanged.
 */
fun ViewPager.setupWithController(controller: ViewPager, gainScale: Float) {
    controller.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrollTo((controller.scrollX * gainScale).toInt(), controller.scrollY)
        }

        override fun onPageScrollStateChanged(state : Int){}

        override fun onPageSelected(position: Int) {}
    })
}
