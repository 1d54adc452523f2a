/*
 * Forwards each exercise call to one of three injected collaborators and keeps no state of its
 * own. Reads and refreshes go to the exercise manager, while completion and display events go to
 * the logging and analytics managers.
 */
package app.exercise2

import analytics.ExerciseAnalytics
import app.exercise.ExerciseManager
import app.renmenex.RenmeNexViewModel
import exercise.model.ExerciseDetails

class ExerciseRepository(
    private val exerciseDbManager: ExerciseManager,
    private val renmeNexManager: RenmeNexViewModel,
    private val serverAnalyticsManager: ExerciseAnalytics
) {
    suspend fun syncExercises() {
        exerciseDbManager.refreshExercises()
    }

    /**
     * A null limit is passed straight through, so the manager decides how many rows come back.
     */
    suspend fun fetchExercises(limit: Int? = null): List<ExerciseDetails> {
        return exerciseDbManager.getSortedExercisesWithProgress(limit)
    }

    /**
     * Logs the completion locally first and then on the server; if the first suspend call throws,
     * the second one never runs.
     */
    suspend fun logCompletion(exerciseId: Long) {
        renmeNexManager.logExercise(exerciseId)
        serverAnalyticsManager.markCompleted(exerciseId)
    }

    suspend fun loadExercisesByNames(ids: List<String>): List<ExerciseDetails> {
        return exerciseDbManager.loadExerciseWithProgressByNames(ids)
    }

    suspend fun loadExercisesByIds(ids: List<Long>) =
        exerciseDbManager.loadExerciseWithProgressByIds(ids)

    suspend fun searchExercises(bodyPart: String?) =
        exerciseDbManager.getExercisesByCategory(bodyPart)

    suspend fun loadDefaults() =
        exerciseDbManager.getIntroductionExercises()

    suspend fun sendAnalytics(exerciseId: Long) {
        serverAnalyticsManager.markShowing(exerciseId)
    }

    companion object {
        private val bodyParts = listOf("eyes", "forehead", "mouth", "neck")
    }

}
