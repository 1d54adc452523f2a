package hu.prinezo.faceyoga.screens.user.signuplogin.register.ui

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.UserScreens.choose
import hu.prinezo.faceyoga.screens.user.UserScreens.tap
import hu.prinezo.faceyoga.screens.user.signuplogin.additionaldata.ui.UserAdditionalDataActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 4 and 5: register, then the additional-data screen saves birth year, gender and expertise. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = UserScreens.startServer()
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    @Test
    fun registerThenAdditionalDataReachTheServer() {
        val register = UserScreens.register("Rita Reg", "rita@example.com", "secret1")
        assertEquals("rita@example.com", UserScreens.loggedInUser()?.email)

        val details = UserScreens.opened(register, UserAdditionalDataActivity::class.java)
        details.choose(R.id.textInputBirthYearAD, "1989")
        details.choose(R.id.textInputGenderAD, details.getString(R.string.profile_gender_female))
        details.choose(R.id.textInputExpertiseAD, details.getString(R.string.profile_expertise_beginner))
        details.tap(R.id.btnCompleteAD)
        UserScreens.waitFor("additional data saved") { details.isFinishing }

        val onServer = UserScreens.serverUser("rita@example.com", "secret1")!!
        assertEquals("Rita Reg", onServer.getString("name"))
        assertEquals(1989, onServer.getInt("birthYear"))
        assertEquals("FEMALE", onServer.getString("gender"))
        assertEquals("BEGINNER", onServer.getString("faceYogaExpertise"))
        assertEquals(1989, UserScreens.loggedInUser()?.birthYear)
    }

    @Test
    fun aTakenEmailShowsItsError() {
        val screen = UserScreens.register("Other Anna", "anna.author@example.com", "secret1")
        assertEquals(screen.getString(R.string.error_email_taken), UserScreens.latestDialogMessage())
        assertFalse(screen.isFinishing)
    }
}
