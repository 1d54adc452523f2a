/*
 * Wraps each article in an ArticleListItem, keeping order; an empty list gives an empty list.
 */
package app.article.list

import app.article.Article

fun List<Article>.toArticleListItems(): List<ArticleListItem> =
    this.map { ArticleListItem(it) }
