/*
 * Reads stored news through the repository, turns each entry into an Article and serves lists for
 * the selected app language, newest first. getNewsByLocale is the base query. Both category
 * filtering and category listing call it again, so each call reads the repository afresh.
 * findNewsById reads a single entry by id on its own path.
 */
package app.news

import android.app.Application
import app.article.Article
import app.article.ArticleCategory
import app.dao.tip.NotificationRepository
import app.language.LanguageManager
import articles2.toArticle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsDataSource(
    private val app: Application,
    private val newsRepository: NotificationRepository,
) {
    /**
     * Loads the news from [newsRepository] and keeps those in [LanguageManager.selectedLanguage],
     * newest first.
     *
     * News without a language count as English.
     *
     * @param limit: maximum number of news to return, or all of them if null
     */
    suspend fun getNewsByLocale(limit: Int? = null): List<Article> {
        // Reading from the repository and converting the entries both run on the IO dispatcher,
        // off the caller's thread.
        return withContext(Dispatchers.IO) {
            newsRepository.getAll()
                .map { news ->
                    news.toArticle()
                }
                .filter { news ->
                    val language = news.language.takeUnless { it.isNullOrEmpty() } ?: "en"
                    // The selected language is looked up again for each item. For example, an item
                    // with a null or empty language becomes "en" and is kept only when the
                    // selected code is "en".
                    val selectedLanguage = LanguageManager.getInstance(app).getSelectedLanguage().languageCode
                    language == selectedLanguage
                }
                .sortedWith(ByPublishedDescComparator())
                .let { news ->
                    if (limit != null) {
                        // A limit of 0 gives an empty list. A negative limit makes take throw
                        // IllegalArgumentException.
                        news.take(limit)
                    } else {
                        news
                    }
                }
        }
    }

    /**
     * A null category or the all-category keeps every item for the current language. Any other
     * category keeps only the items whose category is equal to it.
     */
    suspend fun filterByCategory(category: ArticleCategory?): List<Article> {
        return getNewsByLocale().filter { news ->
            if (category == null) {
                true
            } else category == ArticleCategory.allCategory(app)
                    || news.category == category
        }
    }

    /**
     * The all-category always comes first. After it come the distinct non-null categories of the
     * current-language news, sorted by displayName.
     */
    suspend fun getAllSources(): List<ArticleCategory> {
        val all = ArticleCategory.allCategory(app)
        return buildList {
            add(all)
            addAll(
                getNewsByLocale()
                    .mapNotNull { it.category }
                    .distinct()
                    .sortedWith(ByIdComparator())
            )
        }
    }

    suspend fun findNewsById(id: Long): Article? {
        return withContext(Dispatchers.IO) {
            // A null result from getLatest skips the conversion and returns null.
            newsRepository.getLatest(id)
        }?.toArticle()
    }

    private class ByIdComparator : Comparator<ArticleCategory?> {
        override fun compare(o1: ArticleCategory?, o2: ArticleCategory?): Int {
            // A null category or a null displayName sorts before any non-null name.
            return compareValues(o1?.displayName, o2?.displayName)
        }
    }

    private class ByPublishedDescComparator : Comparator<Article> {
        override fun compare(o1: Article?, o2: Article?): Int {
            return compareValues(o2?.updatedAt, o1?.updatedAt)
        }
    }
}
