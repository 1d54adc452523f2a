/*
 * Starts WebViewActivity with the news id under the Long extra key_newsid, which the receiving
 * activity must read by that key.
 */
package webview

import android.app.Activity
import android.content.Intent
import hu.prinezo.faceyoga.screens.webview.ui.WebViewActivity

fun Activity.startWebViewActivity(newsId: Long) {
    val i = Intent(this, WebViewActivity::class.java)
    i.putExtra("key_newsid", newsId)
    startActivity(i)
}
