/*
 * Wraps the news DAO so callers can clear, read and store tips, inserting a list one row at a
 * time.
 */
package app.dao.news

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class TipRepository(database: AppRoomDatabase): DatabaseHolder(database) {

    suspend fun clearTips() {
        database.newsDao().deleteAll()
    }

    suspend fun getAllTips() = database.newsDao().getAll()

    suspend fun getTipById(id: Long) = database.newsDao().getById(id)

    /**
     * Inserts run in list order with one DAO call per tip, and an empty list makes no calls.
     */
    suspend fun saveTips(news: List<Tip>) {
        news.forEach {
            database.newsDao().insert(it)
        }
    }


}
