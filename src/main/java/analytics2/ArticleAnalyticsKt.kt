package analytics2

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import app.article.Article

/**
 * Logs an event to indicate that an article has been opened.
 *
 * @param context Context - the context in which the event is being logged
 * @param article Article - the article that has been opened
 */
public fun AnalyticsLogger.logArticleOpen(context: Context, article: Article) {
    // The event carries a single parameter, the article title under the key "title".
    logEvent(
            context,
            "article_open",
            Bundle().apply {
                putString(
                        "title",
                        article.title
                )
            }
    )
}
