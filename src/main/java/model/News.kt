package model

/** One news item of the news list: its picture, texts and the page it opens. */
data class News(
    val id: Long,
    val imageUri: String?,
    val title: String,
    val message: String,
    val url: String
)
