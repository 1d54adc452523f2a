/*
 * Hosts the bottom-navigation pager and reacts to HomeViewModel streams. onPreCreate injects
 * dependencies. onContentReady obtains the lateinit viewModel and gives it the launch intent, and
 * setupViews then wires navigation and observes screenState and warnings. Anything touching
 * viewModel must run after onContentReady. Screen state decides between onboarding and the home
 * pager. Warning events become a notification dialog, a review flow, a deep link or a premium
 * promo. The public methods let child views request dialogs or tab switches.
 */
package hu.prinezo.faceyoga.screens.main.ui

import javax.inject.Inject
import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.deeplink.handleAction
import app.event.AppEvent
import app.extensions.isOnFirstItem
import app.extensions.openBrowser
import app.extensions.setStatusbarTranslucent
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.InjectionHelper
import kotlinx.android.synthetic.main.activity_main.*
import app.main.MainPagerAdapter
import app.notification.AppNotificationObject
import app.notification.NotificationActionType
import app.notification.NotificationTarget
import notification.showNotificationDialog
import app.onboarding.nav.startOnboardingActivity as startOnboarding
import state2.Outcome
import app.premium5.showAction
import premiumscreen.showPremiumDialog
import app.tutorial2.showTutorialExercisesHideRequestDialog
import userdetails.createIntent
import app.home5.HomeViewModel
import webview.startWebViewActivity

class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var reviewManager: ReviewManager
    /**
     * Built at construction but attached to the pager only when a Success outcome arrives.
     */
    private val pagerAdapter = MainPagerAdapter(this)
    private lateinit var viewModel: HomeViewModel

    private fun handleIntent(intent: Intent) {
        // The view model decides what the intent means; this only forwards it.
        viewModel.setPendingIntent(intent)
    }

    private fun dispatchNotification(notification: AppEvent?) {
        // Null and any other event type fall through to Unit and are ignored.
        when (notification) {
            is AppEvent.DataLoaded -> showNotificationAction(notification.payload)
            is AppEvent.ReviewRequest -> launchReview(notification.reviewInfo)
            is AppEvent.DeepLink -> notification.deepLink.handleAction(this)
            is AppEvent.PremiumPromo -> notification.benefit.showAction(this)
            else -> Unit
        }
    }


    /**
     * Failure starts onboarding. Success styles the home screen and attaches the pager. Other
     * outcomes change nothing, so the pager has no adapter until Success arrives.
     */
    private fun handleNavigationEvent(outcome: Outcome) {
        when (outcome) {
            Outcome.Failure -> {
                startOnboarding()
            }
            Outcome.Success -> {
                showHomeScreen()
                setupViewPager()
            }
            else -> Unit
        }
    }

    private fun selectNavItem(menuItem: MenuItem) {
        selectPage(menuItem.itemId)
    }


    private fun showHomeScreen() {
        setBarColor(Color.TRANSPARENT)
        setStatusbarTranslucent()
    }

    private fun setupViewPager() {
        viewPagerAM.adapter = pagerAdapter
        // Matching the limit to the page count keeps every page alive, so switching tabs does not
        // recreate pages.
        viewPagerAM.offscreenPageLimit = pagerAdapter.count
    }

    private fun selectPage(resId: Int) {
        setLightTheme(true)
        // Maps menu ids to page indexes: action_exercises goes to 1, action_insights to 2, and any
        // other id, including action_home, to 0. The false argument jumps without a scroll
        // animation.
        viewPagerAM.setCurrentItem(
            when (resId) {
                R.id.action_exercises -> 1
                R.id.action_insights -> 2
                else -> 0
            },
            false
        )
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
        handleIntent(intent)

    }

    override fun setupViews() {
        // Returning true marks the tapped item as selected.
        bottomNavigationAM.setOnNavigationItemSelectedListener { selectNavItem(it); true }
        observe(viewModel.screenState) { handleNavigationEvent(it as Outcome) }
        observe(viewModel.warnings) { dispatchNotification(it) }
    }

    override fun getLayoutRes() = R.layout.activity_main

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    private fun showNotificationAction(notification: AppNotificationObject?) {
        showNotificationDialog(notification) { notificationAction ->
            when (notificationAction) {
                is NotificationTarget.AuthorTarget -> {
                    startActivity(createIntent(this, notificationAction.authorId))
                }
                is NotificationTarget.ActionTarget -> {
                    // Only the three social actions map to a link. Any other action yields null
                    // and opens nothing.
                    val link = when (notificationAction.action) {
                        NotificationActionType.OPEN_FACEBOOK -> getString(R.string.app_facebook_address)
                        NotificationActionType.OPEN_TIKTOK -> getString(R.string.app_tiktok_address)
                        NotificationActionType.OPEN_INSTAGRAM -> getString(R.string.app_instagram_address)
                        else -> null
                    }
                    link?.let { openBrowser(it) }
                }
                is NotificationTarget.NewsTarget -> {
                    startWebViewActivity(notificationAction.newsId)
                }
                else -> Unit
            }
        }
    }

    fun showInfoDialog() {
        showPremiumDialog()
    }

    fun openMainPanel() {
        // openIntroduction is passed as the dialog's callback instead of being called directly.
        showTutorialExercisesHideRequestDialog {
            viewModel.openIntroduction()
        }
    }

    fun openLanguageSettingsOnReload() {
        viewModel.openLanguageSettings()
    }

    fun showExercises() {
        selectBottomNavItem(R.id.action_exercises)
    }

    fun showHome() {
        selectBottomNavItem(R.id.action_home)
    }


    private fun selectBottomNavItem(@IdRes item: Int) {
        // 0 is the default when an intent has no key_page extra, so the current tab stays
        // unchanged.
        if (item == 0) {
            return
        }

        // Setting selectedItemId fires the navigation listener, so the change flows through
        // selectNavItem and selectPage like a tap.
        bottomNavigationAM.selectedItemId = item
    }

    private fun handleIntentPage(intent: Intent?) {
        intent?.let {
            // The extra holds a menu id rather than a page index. For example,
            // R.id.action_exercises selects the exercises tab, which shows page 1.
            selectBottomNavItem(it.getIntExtra("key_page", 0))
        }
    }

    override fun onBackPressed() {
        when {
            // Back from any page other than the first returns to the home tab instead of leaving
            // the activity.
            !viewPagerAM.isOnFirstItem() -> selectBottomNavItem(R.id.action_home)
            else -> super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike the launch intent in onContentReady, new intents also drive tab selection through
        // handleIntentPage.
        handleIntent(intent)
        handleIntentPage(intent)
    }


    private fun launchReview(reviewInfo: ReviewInfo) {
        // The completion listener runs whether the review flow succeeds or fails, and dismisses
        // the warnings either way.
        reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
            viewModel.dismissWarnings()
        }
    }

    companion object
}
