package app.dao.news

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Tips are stored in the "news" table; steps is converted by BaseConverter.
 */
@Entity(tableName = "news")
class Tip(
    @PrimaryKey val id: Long,
    val tipId: String,
    val title: String,
    val description: String,
    val image: String,
    val authorId: String,
    val createdAt: Long,
    @TypeConverters(BaseConverter::class)
    val steps: List<*>?,
    val sourceUrl: String?,
    val approvalState: String?
)
