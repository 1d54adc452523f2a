/*
 * Feeds VIEW intents into the handler that DeepLinkModule provides and reads what it publishes in
 * result.
 */
package deeplink2

import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkAction
import app.deeplink.DeepLinkObject
import app.di2.DeepLinkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A VIEW intent's app link becomes the deep link the handler publishes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val handler = DeepLinkModule().provideDeepLinksManager(RuntimeEnvironment.getApplication())

    private fun open(url: String) = handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @Test
    fun appLinkIsPublishedWithItsActionAndId() {
        open("https://app.example.com/tips/?id=7&utm=x")
        // Only the id parameter survives; the utm parameter is dropped from the published query.
        assertEquals(DeepLinkObject(DeepLinkAction.TIPS, "id=7"), handler.result.value)
    }

    @Test
    fun foreignOrUnknownLinkPublishesNothing() {
        open("https://other.example.org/users?id=3")
        // Neither a link on another host nor an unknown path on the app's own host publishes
        // anything.
        assertNull(handler.result.value)
        open("https://app.example.com/videos?id=3")
        assertNull(handler.result.value)
    }
}
