/*
 * Builds a premium subscription screen with two linked pagers (benefit images and benefit texts),
 * a trial title, a price, a subscribe button and a progress bar, all driven by a view model scoped
 * to the activity. Injection in onPreAttach must run before the first view model access, because
 * the lazy factory reads the lateinit field. bindViews wires the button to subscribe and routes
 * each observed state through renderState, which toggles visibility. onViewsReady sets the title,
 * then waits until the image pager has a real size before attaching adapters, since the page
 * margin is derived from its width.
 */
package hu.prinezo.faceyoga.screens.premium.subscription.ui

import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.ViewPager
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.NonSwipeViewPager
import hu.prinezo.faceyoga.screens.view.PagerIndicatorView
import hu.prinezo.faceyoga.screens.view.button.AppFlatButton
import javax.inject.Inject
import injection.FragmentInjector
import app.base.BaseFragment
import app.premium.PremiumCarouselAdapter as ImagesPagerAdapter
import app.premium.PremiumBenefitTextAdapter as TextsPagerAdapter
import ob.ToastHelper
import qd.PremiumSubscriptionViewModel
import app.factory2.ViewModelFactory
import app.extensions.setupWithController
import viewext.showOrGone as setVisible
import app.core.setOnVisualClickListener as onClick
import app.core.toBoldSpannable as applyBoldSpan
import di.SubscriptionPlans
import di.SubscriptionState

class PremiumSubscriptionFragment : BaseFragment(R.layout.fragment_premium_subscription) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read only when the view model is first requested, and the store is the
     * activity's, so the instance outlives this fragment's view and is shared with anything else
     * using that store and class.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = PremiumSubscriptionViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    private val imagesAdapter = ImagesPagerAdapter()
    private val textsAdapter = TextsPagerAdapter()
    private var plans: SubscriptionPlans? = null

    private fun obtainViewModel(): PremiumSubscriptionViewModel = viewModelLazy.value

    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    override fun onViewsReady() {
        setupContent()
    }

    override fun bindViews() {
        requireView().findViewById<AppFlatButton>(R.id.btnSubscribePS).onClick(true) {
            obtainViewModel().subscribe(requireActivity())
        }

        observe(obtainViewModel().state()) { renderState(it) }
    }

    fun setPlans(plans: SubscriptionPlans?) {
        // syncPagers calls requireView, so this must only be called while the view exists.
        this.plans = plans
        syncPagers()
    }

    /**
     * Only Loading shows the progress bar, only Ready shows the button and price, and Loading or
     * Ready keeps the content visible; any other state hides all three.
     */
    private fun renderState(state: SubscriptionState) {
        updateProgress(state)
        updateSubscribeButton(state)
        updateContent(state)
        showPurchaseDialog(state)
    }

    // Moves both pagers to the images adapter's current position
    private fun syncPagers() {
        // Both pagers take the image adapter's selection so the text page matches the image shown.
        val currentPosition = imagesAdapter.selectedPosition
        requireView().findViewById<ViewPager>(R.id.viewPagerImagesPS).currentItem = currentPosition
        requireView().findViewById<NonSwipeViewPager>(R.id.viewPagerTextsPS).currentItem = currentPosition
    }

    private fun showPrice(price: String?){
        val priceTemplate =
            getString(R.string.app_then) + " " + (price ?: "") + " " + getString(R.string.premium_month)
        // For price "4.99" the text is the then-string, " 4.99 ", then the month string, with
        // "4.99" passed as the part to bold; a null price leaves an empty gap between the two
        // strings.
        val priceText = priceTemplate.applyBoldSpan((price ?: ""))
        requireView().findViewById<TextView>(R.id.tvPremiumPricePS).text = priceText
    }

    private fun setupContent() {

        // Configure trial title
        showTrialTitle()

        awaitLayout()
    }

    private fun showTrialTitle() {
        // Three title parts are joined with spaces and the middle part is passed as the text to
        // bold.
        val title = "${getString(R.string.premium_trial_title_1)} ${getString(R.string.premium_trial_title_2)} ${getString(
            R.string.premium_trial_title_3
        )}".applyBoldSpan(getString(R.string.premium_trial_title_2))
        requireView().findViewById<TextView>(R.id.tvTrialTitlePS).text = title
    }

    private fun awaitLayout() {
        val viewPagerImages = requireView().findViewById<ViewPager>(R.id.viewPagerImagesPS)
        // A zero measured size means layout has not happened yet, and the margin below would be
        // computed from a zero width.
        if (viewPagerImages.measuredWidth > 0 && viewPagerImages.measuredHeight > 0) {
            // already laid out
            setupPagers()
            syncPagers()
        } else {
            viewPagerImages.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (viewPagerImages.measuredWidth > 0 && viewPagerImages.measuredHeight > 0) {
                        // Removing the listener first keeps setup to one run, since global layout
                        // fires on every later pass.
                        viewPagerImages.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupPagers()
                        syncPagers()
                    }
                }
            })
        }
    }

    private fun setupPagers() {
        val viewPagerImages = requireView().findViewById<ViewPager>(R.id.viewPagerImagesPS)
        val viewPagerTexts = requireView().findViewById<NonSwipeViewPager>(R.id.viewPagerTextsPS)

        viewPagerImages.adapter = imagesAdapter
        viewPagerTexts.adapter = textsAdapter

        // Negative page margin so adjacent pages stay visible
        val pageOffsetValue = viewPagerImages.width / 4f
        // With a width of 400 px the offset is 100, scaled to 95, so the margin becomes -95 and
        // neighbouring pages overlap into view.
        val offsetDp = (pageOffsetValue * 0.95).toInt()
        viewPagerImages.pageMargin = -offsetDp
        // The adapter itself receives page changes, and syncPagers reads its selectedPosition.
        viewPagerImages.addOnPageChangeListener(imagesAdapter)

        // Sync the two ViewPagers
        viewPagerTexts.setupWithController(
            viewPagerImages,
            viewPagerImages.width.toFloat() / (viewPagerImages.width - offsetDp)
        )

        // Sync data model
        val items = obtainViewModel().pages().toList()
        imagesAdapter.setBenefitsWithSelection(null, items)
        textsAdapter.setBenefits(items)
        // A limit equal to the page count keeps every page created on both sides of the current
        // one.
        viewPagerImages.offscreenPageLimit = items.size
        viewPagerTexts.offscreenPageLimit = items.size

        // Set up page indicators
        val pagerIndicator = requireView().findViewById<PagerIndicatorView>(R.id.pagerIndicatorViewPS)
        // Indicators follow the image pager; the text pager follows through the controller set
        // above.
        pagerIndicator.viewPager = viewPagerImages
    }

    private fun updateSubscribeButton(state: SubscriptionState) {
        val button = requireView().findViewById<AppFlatButton>(R.id.btnSubscribePS)
        button.setVisible(state is SubscriptionState.Ready)
    }

    private fun showPurchaseDialog(state: SubscriptionState) {
        if (state is SubscriptionState.ShowMessage) ToastHelper.show(requireActivity(), state.message)
    }

    private fun updateProgress(state: SubscriptionState) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarPS)
        progressBar.setVisible(state is SubscriptionState.Loading)
    }

    private fun updateContent(state: SubscriptionState) {
        val isReady = state is SubscriptionState.Ready
        if (isReady) {
            // The cast is needed because the check was stored in a separate boolean, so no smart
            // cast applies.
            showPrice((state as SubscriptionState.Ready).price)
        }
        val contentScrollView = requireView().findViewById<ScrollView>(R.id.contentScrollViewPS)
        contentScrollView.setVisible(state is SubscriptionState.Loading || isReady)
    }
}
