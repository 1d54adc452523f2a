/*
 * Fronts two news components: syncing goes to the NewsSyncer, and every read (limited list,
 * category list, categories, single article) goes to the NewsDataSource. findArticle is the only
 * method that combines them, syncing before a second read.
 */
package app.articles2

import app.article.Article
import app.article.ArticleCategory
import app.news.NewsDataSource
import app.news.NewsSyncer

class ArticlesRepository(
    private val articlesDownloadHandler: NewsSyncer,
    private val articlesDbHandler: NewsDataSource,
) {
    suspend fun syncArticles() {
        articlesDownloadHandler.syncNews()
    }

    suspend fun loadArticles(limit: Int?): List<Article> {
        return articlesDbHandler.getNewsByLocale(limit)
    }

    suspend fun loadArticlesIn(category: ArticleCategory?): List<Article> {
        return articlesDbHandler.filterByCategory(category)
    }

    suspend fun loadCategories(): List<ArticleCategory> {
        return articlesDbHandler.getAllSources()
    }

    suspend fun findArticle(articleId: Long?): Article? {
        // A null id returns null at once, with no database read or sync.
        if (articleId == null) {
            return null
        }
        // Looks the article up; if it is missing, syncs first. The result of a second lookup is returned.
        val findArticle: suspend () -> Article? = { articlesDbHandler.findNewsById(articleId) }
        // The lookup runs at most twice; a hit on the first read is fetched again rather than
        // reused.
        if (findArticle() == null) {
            syncArticles()
        }
        return findArticle()
    }
}
