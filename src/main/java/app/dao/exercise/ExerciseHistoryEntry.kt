/*
 * Holds one exercise history record; archived defaults to false when omitted.
 */
package app.dao.exercise

class ExerciseHistoryEntry(
    val timestamp: Long,
    val imagePath: String,
    val flagged: Boolean,
    val archived: Boolean = false
)
