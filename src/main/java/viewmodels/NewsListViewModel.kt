/*
 * Each load runs in viewModelScope and publishes Loading first. It then reads the categories and
 * the chosen category's articles from ArticlesRepository and maps them to the model types. It ends
 * by posting Loaded, or Error if anything throws. Creation and selectCategory start a load without
 * syncing; only refresh syncs first.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.Article
import app.article.ArticleCategory
import app.articles2.ArticlesRepository
import app.core.toAppError
import kotlinx.coroutines.launch
import model.News
import model.NewsCategory
import states.NewsListState

/**
 * The news list: the stored articles of the selected category, the categories as filters.
 * refresh downloads the articles again first.
 */
class NewsListViewModel(private val articlesRepository: ArticlesRepository) : ViewModel() {

    private val mutableState = MutableLiveData<NewsListState>()
    val state: LiveData<NewsListState> = mutableState

    /**
     * Null until the user picks a category; only its id is compared against the freshly loaded
     * categories.
     */
    private var selectedCategory: NewsCategory? = null

    init {
        load(sync = false)
    }

    fun selectCategory(category: NewsCategory) {
        selectedCategory = category
        load(sync = false)
    }

    fun refresh() {
        load(sync = true)
    }

    private fun load(sync: Boolean) {
        viewModelScope.launch {
            mutableState.value = NewsListState.Loading
            try {
                // The sync runs inside the try, so a failed download ends in Error before any
                // stored data is read.
                if (sync) articlesRepository.syncArticles()
                val categories = articlesRepository.loadCategories()
                // Keeps the chosen category only while a loaded category still has its id.
                // Otherwise, or before any choice, the first category is used. With no categories
                // at all, selected is null and loadArticlesIn receives null.
                val selected = categories.firstOrNull { it.id == selectedCategory?.id } ?: categories.firstOrNull()
                val news = articlesRepository.loadArticlesIn(selected).map { it.toNews() }
                mutableState.value = NewsListState.Loaded(
                    categories.map { it.toNewsCategory() },
                    selected?.toNewsCategory(),
                    news
                )
            } catch (e: Exception) {
                // Any exception from the sync or the reads replaces Loading with an Error; nothing
                // from this load is published.
                mutableState.value = NewsListState.Error(e.toAppError())
            }
        }
    }

    private fun Article.toNews() = News(id, image, title, message, url)

    private fun ArticleCategory.toNewsCategory() = NewsCategory(id, displayName)
}
