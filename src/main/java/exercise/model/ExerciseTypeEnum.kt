package exercise.model

/**
 * The kind of an exercise; [key] is the value of `Exercise.type` (the server's `type`).
 */
enum class ExerciseType(val key: String) {
    POSE("pose"),
    ROUTINE("routine")
}
