package app.workout.model

import java.io.Serializable

/**
 * The workout an [ExercisePlayBundle] belongs to. Plain playlists carry none (null).
 */
data class Workout(val id: Long) : Serializable
