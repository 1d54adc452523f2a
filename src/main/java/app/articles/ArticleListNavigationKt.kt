/*
 * Lets any Activity open the article list screen with one extension call that passes no extras.
 */
package app.articles

import android.app.Activity
import android.content.Intent
import hu.prinezo.faceyoga.screens.article.screen.articlelist.ui.ArticleListActivity

fun Activity.startArticleListActivity() {
    startActivity(Intent(this, ArticleListActivity::class.java))
}
