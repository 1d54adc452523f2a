package app.dao.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import database.ExerciseConverters

/**
 * One row of the exercise catalogue (table ExerciseDb, one field per column).
 */
@Entity(tableName = "ExerciseDb")
@TypeConverters(ExerciseConverters::class)
data class ExerciseDb(
    @PrimaryKey val id: Long,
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
