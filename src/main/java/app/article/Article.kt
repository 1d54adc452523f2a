package app.article

/**
 * Basic article object
 */
data class Article(
    val id: Long,
    val image: String?,
    val title: String,
    val message: String,
    val url: String,
    val updatedAt: Long,
    val category: ArticleCategory?,
    val language: String?
)
