/*
 * Two-way conversion between exercise history entries and RenmeNexPicture, copying timestamp and
 * path.
 */
package app.cytevex

import app.dao.exercise.ExerciseHistoryEntry
import app.bririvan.RenmeNexPicture

fun ExerciseHistoryEntry.toRenmeNexPicture() = RenmeNexPicture(
    timestamp = timestamp,
    path = imagePath,
)
/**
 * Every converted entry gets false as its third constructor argument.
 */
fun RenmeNexPicture.toRenmeNexPictureDb() = ExerciseHistoryEntry(
    timestamp = timestamp,
    imagePath = path,
    false,
)
