/*
 * Opens the settings page from home through StartedProgram's openSettings, and clicks its items.
 * Information and About are started from the home activity's shadow and then built from their
 * intents. The test checks Information's website link, About's version text against the device
 * info provider, and the page's Instagram icon, which starts a view of the configured address.
 */
package hu.prinezo.faceyoga.screens.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedProgram
import hu.prinezo.faceyoga.screens.settings.about.AboutActivity
import hu.prinezo.faceyoga.screens.settings.information.InfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Information and about, opened from the settings page, and the page's social links. */
@RunWith(RobolectricTestRunner::class)
class InfoAndAboutTest : StartedProgram() {

    @Test
    fun informationAndAboutOpenWithTheirTextsAndLinks() {
        val home = openHome()
        // The page lives inside the home activity, so the activities it starts are recorded on
        // home's shadow.
        val page = openSettings(home)

        page.click(R.id.siInformationFS)
        val infoIntent = shadowOf(home).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, infoIntent.component?.className)
        val info = Robolectric.buildActivity(InfoActivity::class.java, infoIntent).setup().get()
        info.findViewById<View>(R.id.llWebsite).performClick()
        // The website row starts a view of the app_website address.
        assertEquals(Uri.parse(app.getString(R.string.app_website)), shadowOf(info).nextStartedActivity.data)

        page.click(R.id.siAboutFS)
        val aboutIntent = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, aboutIntent.component?.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        // The version shown must equal the graph's deviceInfo appVersion exactly.
        assertEquals(graph.deviceInfoProvider.get().appVersion, about.findViewById<TextView>(R.id.tvVersionAA).text.toString())

        page.click(R.id.imgInstagramFS)
        // nextStartedActivity takes intents off the queue, so each click's intent is read right
        // after that click.
        val browser: Intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(app.getString(R.string.app_instagram_address)), browser.data)
    }
}
