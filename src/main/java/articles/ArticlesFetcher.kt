package articles

import app.articles2.ArticlesRepository

class ArticlesFetcher(
    private val articlesManager: ArticlesRepository,
)  {
    /**
     * Delegates straight to the repository; the return type is whatever its fetchArticle returns.
     */
    suspend fun fetchArticle(articleId: Int) =
        articlesManager.fetchArticle(articleId)
}
