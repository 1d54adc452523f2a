/*
 * Runs the onboarding flow. It builds the view model, sizes the phone image from the root layout's
 * height, and attaches the pager to its adapter and indicator. The next button advances through
 * the pages. On the last page it marks onboarding finished and opens the main screen, either at
 * once when notifications are enabled or after a permission result arrives.
 */
package hu.prinezo.faceyoga.screens.onboarding.container.ui

import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.extensions.loadImage
import app.extensions.nextPage
import app.extensions.setHeight
import app.extensions.setWidth
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_onboarding.*
import app.navigation.startMainActivityClearStack
import app.onboarding2.OnboardingViewModel
import onboarding.pager.OnboardingPagerAdapter

class OnboardingActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: OnboardingViewModel

    var phoneTopOffset: Int = 0
        private set
    var phoneHeight: Int = 0
        private set

    private val pagerAdapter = OnboardingPagerAdapter(this)

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun getLayoutRes(): Int = R.layout.activity_onboarding

    override fun setupViews() {
        btnNextAO.setOnClickListener { goToNextPage() }
    }

    /**
     * The lateinit view model is assigned here, and finishOnboarding reads it, so a last-page
     * click must not come before this runs.
     */
    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[OnboardingViewModel::class.java]
        onLayoutReady()
        setupPager()
    }

    private fun goToNextPage() {
        // Example: with 3 pages, items 0 and 1 advance, while item 2 is the last, so the click
        // finishes onboarding instead.
        if (viewPagerAO.currentItem < pagerAdapter.count - 1) {
            viewPagerAO.nextPage()
        } else {
            finishOnboarding()
        }
    }

    private fun finishOnboarding() {
        viewModel.finishOnboarding()
        // When this is false, nothing navigates here, and the main screen opens from
        // onRequestPermissionsResult instead.
        if (viewModel.areNotificationsEnabled(this)) {
            openMainScreen()
        }
    }

    private fun setupPhoneImage() {
        // Ellenőrizzük, hogy a layout már kész-e
        if (rootLayoutAO.measuredWidth > 0 && rootLayoutAO.measuredHeight > 0) {
            // A layout már kész, azonnal beállítjuk
            phoneTopOffset = (rootLayoutAO.height.toFloat() / 1.7 / 2).toInt()
            phoneHeight = (rootLayoutAO.height.toFloat() / 1.7).toInt()

            imgPhoneAO.setWidth(phoneTopOffset)
            imgPhoneAO.setHeight(phoneHeight)
            imgPhoneAO.loadImage("file:///android_asset/images/img_phone.png")
        } else {
            // A layout még nem kész, várunk az onLayout-ra
            rootLayoutAO.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (rootLayoutAO.measuredWidth > 0 && rootLayoutAO.measuredHeight > 0) {
                        // The listener is removed first, so the sizing and image load happen once
                        // rather than on every later layout pass.
                        rootLayoutAO.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        phoneTopOffset = (rootLayoutAO.height.toFloat() / 1.7 / 2).toInt()
                        phoneHeight = (rootLayoutAO.height.toFloat() / 1.7).toInt()

                        imgPhoneAO.setWidth(phoneTopOffset)
                        imgPhoneAO.setHeight(phoneHeight)
                        imgPhoneAO.loadImage("file:///android_asset/images/img_phone.png")
                    }
                }
            })
        }
    }


    private fun onLayoutReady() {
        setupPhoneImage()
    }

    private fun setupPager() {
        viewPagerAO.adapter = pagerAdapter
        pagerIndicatorViewAO.viewPager = viewPagerAO
    }

    private fun openMainScreen() {
        startMainActivityClearStack()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the main screen whatever the grant results are.
        openMainScreen()
    }
}
