/*
 * Room entity for one exercise log row, keyed by its timestamp, with the exercise id and an upload
 * flag.
 */
package app.dao.journey

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RenmeNexExerciseDb")
data class RenmeNexExercise(
    @PrimaryKey val timestamp: Long,
    val exerciseId: String,
    @ColumnInfo(name = "isUploaded")
    val isUploaded: Boolean
)
