/*
 * Registers through the app's screen, then follows the intent it started into
 * UserAdditionalDataActivity. There it picks birth year, gender and expertise from the chooser
 * sheets and completes. The activity is then taken through pause, stop and destroy, and the app is
 * given time before the server's record and the app's stored user are checked. A second test
 * registers with an email the server already holds and expects the taken-email error with the
 * screen left open.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.register.ui

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.choose
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.signuplogin.additionaldata.ui.UserAdditionalDataActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 4 and 5: register, then the additional-data screen saves birth year, gender and expertise. */
class RegisterActivityTest : ServerTest() {
    @Test
    fun registerThenAdditionalDataReachTheServer() {
        val register = UserScreens.register("Rita Reg", "rita@example.com", "secret1")
        // Registration leaves the new user logged in before the next screen opens.
        assertEquals("rita@example.com", UserScreens.loggedInUser()?.email)
        val next = shadowOf(register).nextStartedActivity
        assertEquals(UserAdditionalDataActivity::class.java.name, next.component?.className)

        // The controller is kept, not just the activity, so its lifecycle can be driven
        // afterwards.
        val screen = Robolectric.buildActivity(UserAdditionalDataActivity::class.java, next).setup()
        screen.get().apply {
            choose(R.id.textInputBirthYearAD, "1985")
            // Labels come from resources so they match the app's strings; the server stores the
            // matching enum names, FEMALE and BEGINNER.
            choose(R.id.textInputGenderAD, getString(R.string.profile_gender_female))
            choose(R.id.textInputExpertiseAD, getString(R.string.profile_expertise_beginner))
            tap(R.id.btnCompleteAD)
            UserScreens.waitFor("additional data saved") { isFinishing }
        }
        screen.pause().stop().destroy() // as Android ends a finished screen, its view model's work included
        UserScreens.settle()

        val onServer = UserScreens.serverUser("rita@example.com", "secret1")!!
        assertEquals("Rita Reg", onServer.getString("name"))
        assertEquals(1985, onServer.getInt("birthYear"))
        assertEquals("FEMALE", onServer.getString("gender"))
        assertEquals("BEGINNER", onServer.getString("faceYogaExpertise"))
        assertEquals(1985, UserScreens.loggedInUser()?.birthYear)
    }

    @Test
    fun aTakenEmailShowsItsError() {
        // This address belongs to an account the server already has; none is created for it in
        // this class.
        val screen = UserScreens.register("Other Anna", "anna.author@example.com", "secret1")
        assertEquals(screen.getString(R.string.error_email_taken), UserScreens.latestDialogMessage())
        assertFalse(screen.isFinishing)
    }
}
