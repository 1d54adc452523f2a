/*
 * Defines a Room entity stored in the NewsDb table. Several properties map to columns with
 * different names, such as type to language and createdAt to updatedAt, so queries must use the
 * column names.
 */
package app.dao.tip

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NewsDb")
class NotificationItem(
	@PrimaryKey val id: Long,
	@ColumnInfo(name = "language") val type: String?,
	val title: String,
	val message: String,
	val url: String,
	@ColumnInfo(name = "updatedAt") val createdAt: Long,
	@ColumnInfo(name = "image") val imageUrl: String?,
	@ColumnInfo(name = "categoryDisplayName") val thumbnailUrl: String?,
	@ColumnInfo(name = "categoryColorHex") val footer: String?,
	@ColumnInfo(name = "categoryId") val category: String?
)
