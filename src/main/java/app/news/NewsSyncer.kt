/*
 * Replaces the stored news with a fresh network fetch: it fetches first, then deletes every stored
 * entry, then saves the converted list. Any exception is logged and not rethrown.
 */
package app.news

import app.core.Logger2
import app.dao.tip.NotificationRepository
import app.network.NetworkHandler
import articles2.toNewsDbs

class NewsSyncer(
    private val networkHandler: NetworkHandler,
    private val newsRepository: NotificationRepository
) {
    suspend fun syncNews() {
        try {
            val newsDtoList = networkHandler.execute {
                getNews()
            }
            newsRepository.deleteAll()
            // If the fetch returns null, nothing is saved, so the store stays empty.
            newsDtoList?.toNewsDbs()?.let { newsRepository.saveAll(it) }
        } catch (e: Exception) {
            Logger2.logError("", "", e)
        }
    }
}
