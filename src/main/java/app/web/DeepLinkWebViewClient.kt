/*
 * Intercepts WebView navigation. When the requested URL maps to a deep link and the view's context
 * is an Activity, it runs that link's action and returns true, so the WebView does not load the
 * page. In every other case it returns the default WebViewClient decision.
 */
package app.web

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.handleAction
import app.deeplink.urlToDeepLinkObject

class DeepLinkWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (view != null && request != null) {
            val url = request.url?.toString()
            if (url == null) super.shouldOverrideUrlLoading(view, request)
            val deepLinkObject = url?.let { url.urlToDeepLinkObject(view.context) }
            return deepLinkObject?.let { obj ->
                val activity = view.context as? Activity
                activity?.let {
                    obj.handleAction(activity)
                    true
                }
            } ?: super.shouldOverrideUrlLoading(view, request)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
