/*
 * Shows a swipeable pager of tips for the playlist passed in the intent, with close and remove-ads
 * buttons over a translucent status bar. After injection in onPreCreate, onContentReady builds the
 * TipListViewModel and hands it the playlist. The view model answers through its state stream,
 * which applyState turns into a spinner, the tip pages, an ad or an error dialog. Each page change
 * is reported back so the view model can decide whether an ad is due.
 */
package hu.prinezo.faceyoga.screens.tip.details.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProviders
import app.ui.util.showErrorDialog
import app.base.BaseActivity
import app.extensions.addPageChangeListener
import app.extensions.setStatusbarTranslucent
import app.extensions.addStatusBarPadding as statusBarPaddingPx
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_tip_container.*
import app.tips2.TipDetails
import app.playlist.AppPlaylist
import app.premium5.PremiumBenefit
import app.premium5.showAction
import tips2.TipListViewModel
import tips.TipsState
import viewext.showOrGone
import viewext.showView

class TipContainerActivity : BaseActivity() {

  override fun getLayoutRes(): Int = R.layout.activity_tip_container

  @Inject lateinit var viewModelFactory: ViewModelFactory

  private lateinit var viewModel: TipListViewModel

  override fun onPreCreate() {
    InjectionHelper.inject(this)
  }

  override fun onContentReady() {
    // setupViews reads this lateinit field and would throw if it ran before this assignment.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(TipListViewModel::class.java)
    setupViews2()
    viewModel.setPlayList(playlist)
  }

  override fun setupViews() {
    btnCloseTD.setOnClickListener { onBackPressed() }

    btnRemoveAds.setOnClickListener { onRemoveAdsClick() }

    // The view model decides on each page change whether an ad is due.
    viewPagerTD.addPageChangeListener { viewModel.maybeShowAd(it) }

    observe(viewModel.state) { applyState(it) }
  }

  /**
   * Read from the intent on every access, and a missing extra makes the cast fail.
   */
  private val playlist: AppPlaylist
    get() = intent.getSerializableExtra("key_playlist") as AppPlaylist

  private fun applyState(state: TipsState) {
    // The spinner is hidden first so that only the Loading state leaves it visible.
    progressBarTD.showOrGone(false)
    when (state) {
      TipsState.Loading -> progressBarTD.showView(true)
      is TipsState.Loaded -> showTips(state.tips, state.hasMore)
      is TipsState.AdState -> state.ad.build(this)
      is TipsState.ErrorState -> showErrorDialog(state.error)
    }
  }

  private fun setupViews2() {
    setBarColor(Color.TRANSPARENT)
    setStatusbarTranslucent()
    setLightTheme(true)

    btnCloseTD.statusBarPaddingPx()
    btnRemoveAds.statusBarPaddingPx()
  }

  private fun onRemoveAdsClick() {
    PremiumBenefit.NO_AD.showAction(this)
  }

  private fun showTips(tips: List<TipDetails>, hasMore: Boolean) {
    viewPagerTD.tips = tips
    // This runs after the tips are set, so it overrides the pager's own jump to its last page.
    viewPagerTD.setCurrentItem(playlist.indexOfInitialId(), false)
    btnRemoveAds.showOrGone(!hasMore)
  }
}
