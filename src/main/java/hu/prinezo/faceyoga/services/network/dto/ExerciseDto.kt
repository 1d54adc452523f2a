/*
 * Holds one exercise as an immutable record; sound, the timer settings, the three lists, type and
 * language may be null, while every other field is required.
 */
package hu.prinezo.faceyoga.services.network.dto

data class ExerciseDto(
    val id: Long,
    val exerciseId: String,
    val video: String,
    val sound: String?,
    val thumbnail: String,
    val authorId: String,
    val title: String,
    val description: String,
    val timerCount: Int?,
    val timerDelay: Double?,
    val duration: Long,
    val isSearchable: Boolean,
    val updatedAt: Long,
    val tags: List<String>?,
    val relatedExercises: List<String>?,
    val categories: List<String>?,
    val type: String?,
    val language: String?
)
