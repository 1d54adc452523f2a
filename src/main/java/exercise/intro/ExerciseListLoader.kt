/*
 * Returns the default exercises only when contentIntroductoryManager.isIntroVisible() is true,
 * otherwise an empty list, and re-exposes that manager's visibleLiveData for observers.
 */
package exercise.intro

import app.content.ContentIntroViewModel
import app.exercise2.ExerciseRepository
import exercise.model.Exercise

class ExerciseListLoader(
    private val exerciseManager: ExerciseRepository,
    private val contentIntroductoryManager: ContentIntroViewModel
) {

    val introductoryContent = contentIntroductoryManager.visibleLiveData

    suspend fun loadExercises(): List<Exercise> {
        return if (contentIntroductoryManager.isIntroVisible()) {
            exerciseManager.loadDefaults()
        } else {
            emptyList()
        }
    }
}
