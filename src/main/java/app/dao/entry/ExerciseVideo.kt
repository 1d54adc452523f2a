/*
 * Plain value holder for one exercise video's metadata, with no behavior; nullable fields,
 * including the tag, related-id and step lists, may be absent.
 */
package app.dao.entry

class ExerciseVideo(
    val id: Long,
    val exerciseId: String,
    val video: String,
    val videoId: String?,
    val thumbnail: String,
    val authorId: String,
    val title: String,
    val description: String,
    val sortOrder: Int?,
    val rating: Double?,
    val durationMillis: Long,
    val premium: Boolean,
    val publishedMillis: Long,
    val tags: List<String>?,
    val relatedIds: List<String>?,
    val steps: List<String>?,
    val language: String?,
    val credits: String?
)
