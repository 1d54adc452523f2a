/*
 * News list states: loading, an error, or the filters, the selected filter (nullable) and the
 * news.
 */
package states

import app.core.AppError
import model.News
import model.NewsCategory

sealed class NewsListState {
    object Loading : NewsListState()
    class Loaded(
        val filters: List<NewsCategory>,
        val selectedFilter: NewsCategory?,
        val news: List<News>
    ) : NewsListState()
    class Error(val error: AppError) : NewsListState()
}
