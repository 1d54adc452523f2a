package app.dao.journey

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercise_log1")
data class RenmeNexExercise(
    @PrimaryKey val timestamp: Long,
    val exerciseId: String,
    @ColumnInfo(name = "uploaded", defaultValue = "false")
    val isUploaded: Boolean
)
