/*
 * Builds Exercise objects for the bundled exercises from per-exercise content and fixed asset
 * paths. loadAllExercises walks getAllExerciseIds in order and calls loadExercise for each id.
 * loadExercise reads that exercise's content on Dispatchers.IO and adds its group from
 * ExerciseGroups and its code from getExerciseCode. It skips any id whose content loadContent
 * returns as null.
 */
package app.exercises

import app.content.ApprovalState
import app.content2.ContentLoader
import app.content2.ContentLoaderHolder
import app.extensions.getStringOrNull
import exercise.model.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExerciseRepository(
    private val assetStreamHelper: ContentLoader,
    private val groupHelper: ExerciseGroups
) : ContentLoaderHolder() {

    /**
     * Only author has a fallback (appfaceyoga). Title, description, timerCount, timerDelay and
     * duration are read straight from the content.
     */
    private suspend fun loadExercise(exerciseId: String) = withContext(Dispatchers.IO) {
        val config = assetStreamHelper.loadContent("exercises", exerciseId) ?: return@withContext null
        val groupName = groupHelper.findGroupForExercise(exerciseId)
        // Wraps the group in a one-element list, or gives null when the id has no group.
        val backIds = groupName?.let { listOf(it) }
        val exerciseCode = getExerciseCode(exerciseId)
        // The video and image paths are fixed under exercises/<id>/. The sound path comes from the
        // loader.
        val videoUri = "file:///android_asset/exercises/$exerciseId/vid.m4v"
        val voiceUri = "file:///android_asset/${assetStreamHelper.getSoundPath("exercises", exerciseId)}"
        val imageUri = "file:///android_asset/exercises/$exerciseId/img.png"
        Exercise(
            exerciseCode,
            exerciseId,
            videoUri,
            voiceUri,
            imageUri,
            config.getStringOrNull("author") ?: "appfaceyoga",
            config.getString("title"),
            config.getString("description"),
            config.getInt("timerCount"),
            config.getDouble("timerDelay"),
            config.getLong("duration"),
            true,
            0L,
            backIds,
            null,
            null,
            null,
            "en",
            ApprovalState.APPROVED
        )
    }

    /**
     * Loads one id at a time, so the result keeps the id order, minus any skipped ids.
     */
    suspend fun loadAllExercises(): List<Exercise> {
        val exercises = mutableListOf<Exercise>()
        val ids = getAllExerciseIds()
        ids.forEach {
            val loadedExercise = loadExercise(it)
            if (loadedExercise != null) {
                exercises.add(loadedExercise)
            }
        }
        return exercises
    }

}
