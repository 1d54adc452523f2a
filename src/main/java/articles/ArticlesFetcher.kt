package articles

import app.articles2.ArticlesRepository

class ArticlesFetcher(
    private val articlesManager: ArticlesRepository,
)  {
    /**
     * Delegates straight to the repository; the return type is whatever its loadArticles returns.
     */
    suspend fun loadArticles(limit: Int) =
        articlesManager.loadArticles(limit)
}
