package app.dao.tip

/**
 * Only type, imageUrl, thumbnailUrl, footer and category may be null.
 */
class NotificationItem(
	val id: Long,
	val type: String?,
	val title: String,
	val message: String,
	val url: String,
	val createdAt: Long,
	val imageUrl: String?,
	val thumbnailUrl: String?,
	val footer: String?,
	val category: String?
)
