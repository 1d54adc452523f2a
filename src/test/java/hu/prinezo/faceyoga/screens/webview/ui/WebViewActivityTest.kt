/*
 * Opens the article screen with an id the local store does not hold yet and checks that the screen
 * fetches it from the test server, loads its page, shows its title and marks it read. The read
 * mark is checked through the articles repository for the opened article and for an untouched one.
 * The screen's WebViewClient is then driven with hand-built requests to see which links the app
 * takes over and which the WebView loads itself. app and waitFor come from the StartedWithServer
 * base.
 */
package hu.prinezo.faceyoga.screens.webview.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import android.widget.TextView
import app.article.isArticleNew
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedWithServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : StartedWithServer() {

    @Test
    fun anArticleNotStoredYetIsSyncedLoadedAndMarkedRead() {
        // Content from before the first run never counts as new; move that cut-off back so 302 is new.
        app.activityInjector.component.encryptedPrefsProvider.get().putLong("key_content_newhandler_initial_timestamp", 1L)
        val articles = app.activityInjector.component.articlesRepositoryProvider.get()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("key_newsid", 302L)

        // setup runs create, start and resume, which starts fetching the article.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webViewAW)
        // The page loads asynchronously, so the test waits until the WebView records a loaded URL.
        waitFor("the article page") { shadowOf(webView).lastLoadedUrl != null }

        assertEquals("https://example.com/articles/sleep", shadowOf(webView).lastLoadedUrl)
        assertEquals("Sleep and your face - How rest shows in the morning.",
            activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val article = runBlocking { articles.findArticle(302L) }!!
        // 302 was opened, so it is no longer new, while 301, never opened, still is: the read mark
        // is kept per article.
        assertFalse(article.isArticleNew(app))
        assertTrue(runBlocking { articles.findArticle(301L) }!!.isArticleNew(app))

        // A link to the app inside the page goes to the deep-link handler, here a tip's pager.
        val client = shadowOf(webView).webViewClient
        // true means the client took the link over; the next started activity shows where it went.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://app.example.com/tips?id=201")))
        assertEquals(TipContainerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // An ordinary web link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/articles/five-minutes")))
    }

    /**
     * Only the URL matters to the client here; the other members return fixed values for a
     * main-frame GET from a tap.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
