package hu.prinezo.faceyoga.screens.premium.screens.ui

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.premium.PremiumBenefitTextAdapter
import app.premium.PremiumCarouselAdapter
import analytics.AnalyticsLogger
import app.premium5.PremiumBenefit
import app.factory2.ViewModelFactory
import app.databinding.ActivityPremiumBinding
import injection.InjectionHelper
import javax.inject.Inject
import app.livedata.observe
import paywall.PurchasePackage
import app.premium2.PremiumBullets
import app.premium2.PremiumLegal
import app.premium2.PremiumPackages
import app.premium2.PremiumPagerSetup
import app.premium2.PremiumSetup
import app.premium2.PremiumStateHandler
import subscription.logContinueClick
import app.base2.ViewBindingActivity
import app.premium3.PremiumViewModel

class PremiumActivity : ViewBindingActivity<ActivityPremiumBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override val bindingInflater: (LayoutInflater) -> ActivityPremiumBinding = ActivityPremiumBinding::inflate
    /**
     * The lazy delegate reads viewModelFactory on first access, so viewModel must not be touched
     * before prepareActivity injects it.
     */
    val viewModel: PremiumViewModel by viewModels { viewModelFactory }

    val purchaseManager = PremiumCarouselAdapter()
    val purchaseRepository = PremiumBenefitTextAdapter()

    override fun prepareActivity() {
        InjectionHelper.inject(this)
    }

    override fun initViews() {
        PremiumSetup.setup(this)
        PremiumPagerSetup.setupViewPager(this)
        PremiumBullets.setupBulletPoints(this)
        PremiumLegal.setupLegalButtons(this)
        PremiumPackages.setupPackageContainer(this)
        bindBenefit()
    }

    override fun onViewReady() {
        // If binding or the nested views are null, their listeners are not set.
        binding?.run {
            closeButtons?.root?.setOnClickListener {
                viewModel.refreshWarnings()
                finish()
            }
            packageContainer?.setOnActionClicked { purchasePackage -> selectPackage(purchasePackage) }
        }

        observe(viewModel.premiumStatus) { state -> PremiumStateHandler.handleState(this, state) }
    }

    private fun selectPackage(purchasePackage: PurchasePackage) {
        // Analytics is logged only when the activity was started with a benefit extra.
        benefitExtra?.let { logContinueClick(AnalyticsLogger, this, it) }
        viewModel.startPurchase(this, purchasePackage)
    }

    /**
     * The intent is re-read on every access. This is null when the extra is missing or is not a
     * PremiumBenefit.
     */
    val benefitExtra: PremiumBenefit?
        get() = intent.getSerializableExtra("key_benefit") as? PremiumBenefit

    private fun bindBenefit() {
        benefitExtra?.let { viewModel.activateBenefit(it) }
    }

}
