/*
 * Holds an article category's id, display name and hex color, plus a factory for the catch-all
 * category that reads its name from resources.
 */
package app.article

import android.content.Context
import hu.prinezo.faceyoga.R

data class ArticleCategory(
    val id: String,
    val displayName: String,
    val colorHex: String
) {
    companion object Factory {
        fun allCategory(context: Context) = ArticleCategory(
            id = "all",
            displayName = context.getString(R.string.app_all),
            colorHex = "#252a4e"
        )
    }
}
