/*
 * Builds app deep-link URLs of the form base/path?id=value, where the base comes from the app_link
 * string resource and the path from a DeepLinkAction value.
 */
package deeplink

import android.content.Context
import app.deeplink.DeepLinkAction
import hu.prinezo.faceyoga.R

object DeepLinks {

    private fun buildLink(context: Context, path: String, id: String?): String? {

        // A null id gives no link at all rather than a URL with an empty id.
        id ?: return null

        // For a tip id of 42 the result is the app_link text followed by "/", the TIPS path, and
        // "?id=42".
        return context.getString(R.string.app_link) + "/" + path + "?id=" + id
    }

    fun exerciseLink(context: Context, id: Long?) =
        buildLink(context, DeepLinkAction.EXERCISES.value, id?.toString())

    fun tipLink(context: Context, id: Long?) =
        buildLink(context, DeepLinkAction.TIPS.value, id?.toString())



    fun userLink(context: Context, id: String?) =
        buildLink(context, DeepLinkAction.USERS.value, id)

}
