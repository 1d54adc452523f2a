/*
 * Exercises the settings page opened from home, on the StartedProgram base, which supplies
 * openHome, openSettings, click, await, graph and app. One test checks that the login row gives
 * way to the user view after a sign-up. Others check that the reminder switch removes and re-adds
 * the DailyAlarmReceiver alarm and that the tutorial switch hides the home intro. The last checks
 * that a restore with no purchases ends in Failed while the premium banner stays.
 */
package settings

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui.LoginContainerActivity
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedProgram
import hu.prinezo.faceyoga.screens.settings.profile.view.SettingsItemView
import hu.prinezo.faceyoga.services.notification.scheduled.util.daily.DailyAlarmReceiver
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paywall.PurchaseState

/** The settings page, opened from the avatar on home, as a user works it. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest : StartedProgram() {

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private fun Fragment.shows(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun signedOutUserSeesTheLoginRowWhichOpensSignInThenTheUserViewAfterSignIn() {
        val home = openHome()
        val page = openSettings(home)
        assertTrue(page.shows(R.id.profileLoginViewFP))
        assertFalse(page.shows(R.id.profileUserViewFP))

        page.click(R.id.btnLoginSPL)
        // The login row starts the sign-in container, which is read from the started queue and is
        // never built.
        assertEquals(LoginContainerActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // Sign-up runs off the main thread; await keeps pumping the main looper until the job
        // completes and the page has switched views without another tap.
        val signUp = GlobalScope.launch(Dispatchers.IO) {
            graph.accountManagerProvider.get().signUpWithEmail("eva@example.com", "secret12", "Eva", false)
        }
        await("the user view") { signUp.isCompleted && page.shows(R.id.profileUserViewFP) }
        assertFalse(page.shows(R.id.profileLoginViewFP))
    }

    @Test
    fun reminderSwitchCancelsThenSchedulesTheDailyAlarm() {
        val page = openSettings(openHome())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Only alarms whose PendingIntent targets DailyAlarmReceiver are counted; any other
        // scheduled alarm is ignored.
        fun dailyAlarms() = alarms.scheduledAlarms.count {
            shadowOf(it.operation).savedIntent.component?.className == DailyAlarmReceiver::class.java.name
        }
        val switch = page.requireView().findViewById<SettingsItemView>(R.id.siNotificationFS)
        assertTrue(switch.switchOn)
        // A fresh start has the reminder on, with exactly one daily alarm.
        assertEquals(1, dailyAlarms())

        // Each click toggles the switch: off removes the alarm, and on schedules exactly one again
        // rather than a duplicate.
        page.click(R.id.siNotificationFS)
        assertFalse(switch.switchOn)
        assertEquals(0, dailyAlarms())

        page.click(R.id.siNotificationFS)
        assertTrue(switch.switchOn)
        assertEquals(1, dailyAlarms())
    }

    @Test
    fun tutorialSwitchHidesTheHomeIntro() {
        val home = openHome()
        // The intro must be showing first; otherwise seeing it hidden would prove nothing.
        await("the home intro") { home.findViewById<View>(R.id.tutorialContainer).visibility == View.VISIBLE }
        val page = openSettings(home)
        assertTrue(page.requireView().findViewById<SettingsItemView>(R.id.siTutorialFS).switchOn)

        page.click(R.id.siTutorialFS)
        await("the intro hidden") { home.findViewById<View>(R.id.tutorialContainer).visibility == View.GONE }
        assertFalse(page.requireView().findViewById<SettingsItemView>(R.id.siTutorialFS).switchOn)
    }

    @Test
    fun restoreWithNoPurchasesGoesToTheStoreAndLeavesTheUserNotPremium() {
        awaitStoreOffline()
        val page = openSettings(openHome())
        val states = mutableListOf<PurchaseState>()
        graph.purchaseManagerProvider.get().state.observeForever { states.add(it) }
        // observeForever hands over the current value at once; clearing drops it, so only states
        // caused by the click are kept.
        states.clear()

        page.click(R.id.siRestorePurchaseFS)
        await("the store's answer to the restore") { states.lastOrNull() is PurchaseState.Failed }
        // The first recorded state is Idle and the last is Failed. The user stays not premium, and
        // the banner keeps its default title.
        assertTrue(states.first() is PurchaseState.Idle)
        assertFalse(SubscriptionViewModel.isPremium(app))
        assertEquals(app.getString(R.string.premium_banner_title),
            page.requireView().findViewById<TextView>(R.id.tvPremiumTextPB).text.toString())
    }
}
