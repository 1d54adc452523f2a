package app.dao.news

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import database.ExerciseConverters

/**
 * Tips are stored in the TipDb table; steps is converted by ExerciseConverters.
 */
@Entity(tableName = "TipDb")
class Tip(
    @PrimaryKey val id: Long,
    val tipId: String,
    val title: String,
    val description: String,
    val image: String,
    val authorId: String,
    @ColumnInfo(name = "updatedAt") val createdAt: Long,
    @TypeConverters(ExerciseConverters::class) @ColumnInfo(name = "tags")
    val steps: List<String>?,
    @ColumnInfo(name = "language") val sourceUrl: String?,
    @ColumnInfo(name = "contentApprovalState") val approvalState: String?
)
