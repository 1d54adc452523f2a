/*
 * Wraps the notification DAO of the Room database held by DatabaseHolder, and each operation
 * suspends.
 */
package app.dao.tip

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class NotificationRepository(database: AppRoomDatabase) : DatabaseHolder(database) {

    suspend fun saveAll(notifications: List<NotificationItem>) {
        // Makes one DAO insert call per item in list order; an empty list does nothing.
        notifications.forEach { notification ->
            database.notificationDao().insert(notification)
        }
    }

    suspend fun getAll() = database.notificationDao().getAll()

    /**
     * Returns the first element of the DAO result, or null when it is empty.
     */
    suspend fun getLatest(count: Long) = database.notificationDao().getLatest(count).firstOrNull()

    suspend fun deleteAll() {
        database.notificationDao().deleteAll()
    }
}
