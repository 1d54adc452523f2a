/*
 * Shows the premium purchase screen. It injects its factory, sets up its views through the setup
 * extension functions, and renders the view model's premiumStatus through handleState. A benefit
 * passed in the intent is activated on the view model. A chosen package is logged together with
 * that benefit, then handed to the view model to start the purchase.
 */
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
import app.premium2.setupBullets
import app.premium2.setupLegalButtons
import app.premium2.setupPackageContainer
import app.premium2.setupViewPager
import app.premium2.setup
import app.premium2.handleState
import subscription.logSubscriptionClickContinue
import app.base2.ViewBindingActivity
import app.premium3.PremiumViewModel

class PremiumActivity : ViewBindingActivity<ActivityPremiumBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    override val bindingInflater: (LayoutInflater) -> ActivityPremiumBinding = ActivityPremiumBinding::inflate
    /**
     * The view model is created lazily on first access, so the factory injected in prepareActivity
     * must be in place by then.
     */
    val viewModel: PremiumViewModel by viewModels { viewModelFactory }

    val purchaseManager = PremiumCarouselAdapter()
    val purchaseRepository = PremiumBenefitTextAdapter()

    override fun prepareActivity() {
        InjectionHelper.inject(this)
    }

    override fun initViews() {
        setup()
        setupViewPager()
        setupBullets()
        setupLegalButtons()
        setupPackageContainer()
        bindBenefit()
    }

    override fun onViewReady() {
        binding?.run {
            closeButtons?.root?.setOnClickListener {
                viewModel.refreshWarnings()
                finish()
            }
            // Null packages from the container are ignored; only non-null ones reach
            // selectPackage.
            packageContainer?.onActionClicked = { purchasePackage -> purchasePackage?.let(::selectPackage) }
        }

        observe(viewModel.premiumStatus) { state -> handleState(state) }
    }

    private fun selectPackage(purchasePackage: PurchasePackage) {
        // The analytics event is logged only when a benefit came with the intent, but the purchase
        // starts either way.
        benefitExtra?.let { AnalyticsLogger.logSubscriptionClickContinue(this, it) }
        viewModel.startPurchase(this, purchasePackage)
    }

    val benefitExtra: PremiumBenefit?
        get() = intent.getSerializableExtra("key_benefit") as? PremiumBenefit

    private fun bindBenefit() {
        benefitExtra?.let { viewModel.activateBenefit(it) }
    }

}
