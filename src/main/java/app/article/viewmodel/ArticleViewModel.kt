/*
 * Looks up one article by id, publishes the result through the read-only article LiveData, null
 * included, and logs an analytics open event only when an article was found.
 */
package app.article.viewmodel

import android.app.Application
import analytics.AnalyticsLogger
import analytics2.logArticleOpen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.Article
import app.articles2.ArticlesRepository
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val app: Application,
    private val articlesManager: ArticlesRepository): ViewModel() {

    private val _article = MutableLiveData<Article?>()
    val article: LiveData<Article?> = _article

    /**
     * A null id is passed through to findArticle unchanged.
     */
    fun loadArticle(id: Long?) {
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch {
            val article = articlesManager.findArticle(articleId = id)
            _article.value = article
            if(article != null) {
                AnalyticsLogger.logArticleOpen(app, article)
            }
        }
    }
}
