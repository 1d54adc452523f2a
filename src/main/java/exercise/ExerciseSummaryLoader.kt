/*
 * Builds a playlist bundle for the exercise being viewed from the ids of exercises found for its
 * author. The playlist is titled through getAllVideosPlayListTitle and starts at the current
 * exercise. loadExercise passes an id straight to the repository.
 */
package exercise

import android.app.Application
import app.exercise2.ExerciseRepository
import app.playlist.AppPlaylist
import app.user.getAllVideosPlayListTitle
import app.workout.model.ExercisePlayBundle
import exercise.model.ExerciseDetails

class ExerciseSummaryLoader(
    private val app: Application,
    private val exerciseManager: ExerciseRepository
) {

    suspend fun buildSummary(details: ExerciseDetails): ExercisePlayBundle {
        val exercises = exerciseManager.searchExercises(details.author?.userId ?: "")
        // Ids keep the order that searchExercises returned.
        val ids = exercises.map { it.id }
        val title = details.author?.getAllVideosPlayListTitle(app) ?: ""
        val playlist = AppPlaylist(
            ids = ids,
            title = title,
            initialId = details.exercise.id
        )
        return ExercisePlayBundle.forPlayList(playlist)
    }

    suspend fun loadExercise(id: Int) = exerciseManager.fetchExercises(id)

}
