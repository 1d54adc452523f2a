/*
 * Turns each article into a HomeArticleItem, keeping list order.
 */
package app.home2

import app.article.Article

fun List<Article>.toHomeArticles() = map { HomeArticleItem(it) }
