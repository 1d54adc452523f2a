package app.dao.tip

/**
 * News rows (table NewsDb). The name follows this package, whose repository keeps the news.
 */
interface TipDao {

    suspend fun insert(notification: NotificationItem)

    suspend fun getAll(): List<NotificationItem>

    /**
     * The rows with this id: the news with that id, or an empty list.
     */
    suspend fun getLatest(id: Long): List<NotificationItem>

    suspend fun deleteAll()
}
