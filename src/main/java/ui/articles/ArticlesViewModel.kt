/*
 * Exposes the article list state to the UI and reloads it when the chosen section or the asset
 * download status changes. The view model subscribes to the download status with observeForever
 * when created and removes that observer in onCleared, since no lifecycle owner bounds it. Setting
 * currentSection, or a status other than Selected, starts a load that cancels any earlier one.
 * Each load posts Empty, then Loaded with the articles, categories and preselected category.
 */
package ui.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ArticleCategory
import app.article.list.ArticleListState
import app.articles2.ArticlesRepository
import app.assets.AssetDownloadViewModel
import app.state2.Selection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArticlesViewModel(
        private val articlesManager: ArticlesRepository,
        private val downloadManager: AssetDownloadViewModel
) : ViewModel() {
    private val downloadObserver = Observer<Selection> { onDownloadState(it) }
    private val mutableState = MutableLiveData<ArticleListState>()
    val state: LiveData<ArticleListState> = mutableState
    private var loadJob: Job? = null


    init {
        // If status already holds a value, observing delivers it at once, so a load or an Empty
        // post can start during construction.
        setDownloadObserving(true)
    }

    fun refresh() {
        downloadManager.refresh()
    }

    var currentSection: ArticleCategory? = null
        set(value) {
            field = value
            loadArticles()
        }

    private fun loadArticles() {
        // Cancelling the previous job keeps a slower, earlier load from posting stale results
        // after a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            postState(ArticleListState.Empty)

            val articles = articlesManager.loadArticlesIn(currentSection)
            val categories = articlesManager.loadCategories()
            // With no section set, the first category is preselected; first() throws on an empty
            // list.
            val preselected = currentSection ?: categories.first()
            postState(ArticleListState.Loaded(articles, categories, preselected))
        }
    }

    private fun onDownloadState(selection: Selection) {
        // Selected status blanks the list; any other status reloads it for the current section.
        if (selection == Selection.Selected) {
            postState(ArticleListState.Empty)
        } else {
            loadArticles()
        }
    }

    private fun postState(newState: ArticleListState) {
        // Sets the value directly, so this must run on the main thread; viewModelScope launches
        // its coroutines there.
        mutableState.value = newState
    }

    private fun setDownloadObserving(observe: Boolean) {
        if (observe) {
            downloadManager.status.observeForever(downloadObserver)
        } else {
            downloadManager.status.removeObserver(downloadObserver)
        }
    }

    override fun onCleared() {
        super.onCleared()
        setDownloadObserving(false)
    }
}
