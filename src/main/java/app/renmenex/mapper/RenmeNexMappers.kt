/*
 * Maps network DTOs to local database records for exercises, workouts and exercise images, and
 * back. The exercise, picture and workout records built from DTOs set their boolean field to true.
 * The reverse mappers copy only the timestamp and id or image fields.
 */
package app.renmenex.mapper

import app.dao.exercise.ExerciseHistoryEntry
import app.dao.journey.RenmeNexExercise
import app.dao.journey.RenmeNexWorkout
import hu.prinezo.faceyoga.services.network.dto.RenmeNexExerciseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageDeleteDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageRequestDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageResponseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexWorkoutDto
import java.io.File

/**
 *   Convert remote data transfer objects
 *   to local database object and vice versa.
 */

fun RenmeNexExerciseDto.toRenmeNexExerciseDb() = RenmeNexExercise(
    timestamp = timestamp,
    exerciseId = exerciseId,
    isUploaded = true
)

fun RenmeNexExercise.toRenmeNexExerciseDto() = RenmeNexExerciseDto(
    timestamp = timestamp,
    exerciseId = exerciseId
)

fun ExerciseHistoryEntry.toRenmeNexImageDeleteDto() = RenmeNexImageDeleteDto(
    timestamp = timestamp
)

/**
 * The stored local path is wrapped as a File for the upload request.
 */
fun ExerciseHistoryEntry.toRenmeNexImageRequestDto() = RenmeNexImageRequestDto(
    timestamp = timestamp,
    imageFile = File(imagePath)
)

/**
 * The remote image URL is stored in the imagePath field.
 */
fun RenmeNexImageResponseDto.toRenmeNexPictureDb() = ExerciseHistoryEntry(
    timestamp = timestamp,
    imagePath = imageUrl,
    flagged = true
)

/**
 * A non-numeric workoutId falls back to 0, e.g. "42" gives 42 but "abc" gives 0. The second
 * positional argument is always 0.
 */
fun RenmeNexWorkoutDto.toRenmeNexWorkoutDb() = RenmeNexWorkout(
    timestamp,
    0,
    workoutId.toLongOrNull() ?: 0L,
    true
)

/**
 * A round trip is lossy for non-numeric ids: "abc" becomes 0, then "0".
 */
fun RenmeNexWorkout.toRenmeNexWorkoutDto() = RenmeNexWorkoutDto(
    timestamp = timestamp,
    workoutId = workoutId.toString()
)
