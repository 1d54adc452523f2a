package app.dao.workouts

/**
 * One row of the table WorkoutDb: a workout plan as the backend's WorkoutDto gives it. [tags] is a
 * JSON list of strings (or null); [workoutItems] is a JSON list of WorkoutItemPositionedDto
 * (`[{"position":0,"item":{"id":1,"title":"Day 1","exercises":[{"position":0,"item":-1}]}}]`).
 */
data class WorkoutDb(
    val id: Long,
    val title: String,
    val authorId: String,
    val image: String,
    val workoutDescription: String,
    val updatedAt: Long,
    val tags: String?,
    val workoutItems: String
)

/**
 * One row of the table WorkoutProgressDb: one workout item played through. [completedExercises] is
 * a JSON list of the exercise ids done (WorkoutProgressDto's completedExercises). [id] is null
 * until the row is stored (autoincrement).
 */
data class WorkoutProgressDb(
    val id: Long?,
    val workoutId: Long,
    val workoutItemId: Long,
    val completedExercises: String,
    val timestamp: Long,
    val isUploaded: Boolean
)
