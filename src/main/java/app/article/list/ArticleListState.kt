/*
 * Describes the article list screen as either loaded articles with their categories and an
 * optional ArticleCategory named settings, or empty.
 */
package app.article.list

import app.article.Article
import app.article.ArticleCategory

sealed class ArticleListState {

    class Loaded(
        val articles: List<Article>,
        val categories: List<ArticleCategory>,
        val settings: ArticleCategory?
    ) : ArticleListState()

    object Empty : ArticleListState()
}
