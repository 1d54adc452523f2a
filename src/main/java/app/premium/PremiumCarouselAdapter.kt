/*
 * Pages through premium benefits and also listens to its own pager's scrolling, scaling pages so
 * the selected one looks larger. Each created page's CarouselLinearLayout is stored in pageViews
 * by position. onPageScrolled then rescales the current and the next page from the swipe offset.
 * Scaling by scroll starts only after the first onPageSelected. setBenefitsWithSelection chooses
 * the initially enlarged page before it sets the list.
 */
package app.premium

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.Logger2
import app.premium5.PremiumBenefit
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.view.CarouselLinearLayout
import kotlin.math.max
import premium.PremiumBenefitView

class PremiumCarouselAdapter : PagerAdapter(), ViewPager.OnPageChangeListener {
  private var benefits: List<PremiumBenefit>? = null
  private val pageViews = HashMap<Int, CarouselLinearLayout>()

  private var scrolling = false
  var selectedPosition: Int = 0
    private set

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    if (scrolling && positionOffset >= 0 && positionOffset <= 1) {
      try {
        val current = pageViews[position]
        val next = pageViews[position + 1]
        // For example, at offset 0.4 the current page goes from 0.85 to 0.75 and the next from 0.6
        // to 0.7. At offset 1 the two have swapped to 0.6 and 0.85.
        current?.scale = 0.85f - (positionOffset * 0.25f)
        next?.scale = 0.6f + (positionOffset * 0.25f)
      } catch (e: Exception) {
        Logger2.logException(e)
      }
    }
  }

  override fun onPageSelected(position: Int) {
    scrolling = true
  }

  override fun onPageScrollStateChanged(state: Int) = Unit

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  override fun getCount() = benefits?.size ?: 0

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val benefit = benefits?.get(position)
    val content = PremiumBenefitView(container.context)
    content.premiumBenefit = benefit
    // Only the selected position starts at the larger 0.85 scale.
    content.findViewById<CarouselLinearLayout>(R.id.rootLayoutPB).scale = if (position == selectedPosition) 0.85f else 0.6f
    pageViews[position] = content.findViewById(R.id.rootLayoutPB)
    container.addView(content)
    return content
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  private fun setBenefits(benefits: List<PremiumBenefit>?) {
    this.benefits = benefits
    notifyDataSetChanged()
  }

  fun setBenefitsWithSelection(benefit: PremiumBenefit?, list: List<PremiumBenefit>?) {
    // Matches by identity; no match gives -1, which is raised to 0, and a null list also selects
    // 0.
    val selectedIndex = list?.indexOfFirst { it === benefit } ?: 0
    selectedPosition = max(selectedIndex, 0)
    setBenefits(list)
  }
}
