/*
 * Parses a URL into a DeepLinkObject in three steps. It drops everything up to the app link
 * string, splits the rest into path and first query parameter, then matches the path to an action.
 * A failure at any step yields null.
 */
package app.deeplink

import android.content.Context
import hu.prinezo.faceyoga.R

fun String.urlToDeepLinkObject(context: Context): DeepLinkObject? {
    return stripAppLink(context, this)?.let { linkString ->
        linkString
            .splitPathAndQuery()
            ?.let { nonNullUrl ->
                parseAction(nonNullUrl)?.let { action -> makeDeepLink(action, nonNullUrl.second) }
            }
    }
}

private fun stripAppLink(context: Context, link: String): String? {
    // Null unless the app link string occurs exactly once, because any other count gives other
    // than two parts.
    return link
        .split(context.getString(R.string.app_link))
        .takeIf { parts -> parts.size == 2 }
        ?.let { nonNullUrl -> nonNullUrl.get(1) }
}

private fun parseAction(url: Pair<String, String>): DeepLinkAction? = DeepLinkAction.fromValue(url.first)

private fun makeDeepLink(action: DeepLinkAction, value: String): DeepLinkObject {
    return DeepLinkObject(action, value)
}

// Splits "path?query" into the path without slashes and the first query parameter.
private fun String.splitPathAndQuery(): Pair<String, String>? {
    return split("?").takeIf { splits -> splits.size == 2 }?.let { list ->
        Pair(list[0].replace("/", ""), list[1].split("&").firstOrNull() ?: "")
    }
}
