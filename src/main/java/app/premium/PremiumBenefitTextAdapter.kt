/*
 * Pages through a list of premium benefits with one text page each. It inflates a view for each
 * position and returns that view as the page object.
 */
package app.premium

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.extensions.inflateView
import app.premium5.PremiumBenefit
import app.premium5.getTitle
import hu.prinezo.faceyoga.R

class PremiumBenefitTextAdapter : PagerAdapter() {
  /**
   * Stays null until setBenefits is called, and a null list gives zero pages.
   */
  private var benefits: List<PremiumBenefit>? = null

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  override fun getCount(): Int {
    return benefits?.size ?: 0
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val benefit = benefits?.get(position)
    val content = container.inflateView(R.layout.page_premium_benefit_text)
    content.findViewById<TextView>(R.id.tvPremiumBenefitPBT).text = benefit?.getTitle(container.context)
    container.addView(content)
    return content
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    // Matches because instantiateItem returns the added view itself as the page object.
    return view == obj
  }

  fun setBenefits(benefits: List<PremiumBenefit>?) {
    this.benefits = benefits
    // Tells the pager to read the count and pages again.
    notifyDataSetChanged()
  }

}
