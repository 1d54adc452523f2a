package app.dao.news

/**
 * Tip rows (table TipDb). The name follows this package, whose repository keeps the tips.
 */
interface NewsDao {

    suspend fun insert(tip: Tip)

    suspend fun getAll(): List<Tip>

    /**
     * Null when no row has this id.
     */
    suspend fun getById(id: Long): Tip?

    suspend fun deleteAll()
}
