/*
 * Serves exercise lists and details by combining a local exercise table, bundled asset exercises,
 * a network service and user lookup. refreshExercises replaces the whole local table with the
 * fetched set. The loaders read that table on the IO dispatcher, keep only exercises for the
 * selected language, and wrap each exercise with its resolved author as ExerciseDetails. Lookups
 * by id fall back to assets when the table has no row, while lookups by name read the table only.
 */
package app.exercise

import account.UserAccessViewModel
import android.app.Application
import app.core.Logger2
import app.exercises.ExerciseRepository
import app.dao.entry.ExerciseRepository as ExerciseRepositoryLocal
import app.language.LanguageManager
import app.network.NetworkHandler
import exercise.model.Exercise
import exercise.model.ExerciseDetails
import hu.prinezo.faceyoga.services.manager.exercise.general.util.toExercise
import hu.prinezo.faceyoga.services.manager.exercise.general.util.toExerciseDbs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExerciseManager(
    private val app: Application,
    private val assetHelper: ExerciseRepository,
    private val networkHandler: NetworkHandler,
    private val exerciseRepository: ExerciseRepositoryLocal,
    private val userManager: UserAccessViewModel,
) {

    suspend fun refreshExercises() {
        try {
            val fetchedExercises = networkHandler.execute { service ->
                service.getExercises()
            }
            // A null fetch result leaves the local table untouched; only a non-null result
            // replaces it.
            fetchedExercises?.let {
                val newExercises = it.toExerciseDbs()
                // If insertAll throws after clearAll, the exception is caught below and the table
                // stays cleared.
                exerciseRepository.clearAll()
                exerciseRepository.insertAll(newExercises)
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation reach the caller; without it the
            // catch-all would swallow it.
            if (e is CancellationException) throw e
            // Failures other than cancellation are logged and swallowed, so callers cannot tell
            // whether the refresh happened.
            Logger2.logError("", "", e)
        }
    }

    private suspend fun loadLocalizedExercises(
        onlySearchable: Boolean = true,
    ): List<Exercise> = withContext(Dispatchers.IO) {
        val dbExercisesIfExists = exerciseRepository.getAll().map { it.toExercise() }
        val exercises = if (onlySearchable) dbExercisesIfExists.filter { it.isSearchable } else dbExercisesIfExists
        // Exercises without a language are treated as English
        exercises.filter {
            // Example: with "de" selected, an exercise with a null language is dropped and one
            // tagged "de" is kept; with "en" selected, null or empty languages are kept. The
            // language is looked up again for each exercise.
            if (it.language.isNullOrEmpty()) LanguageManager.getInstance(app).getSelectedLanguage().languageCode == "en"
            else it.language == LanguageManager.getInstance(app).getSelectedLanguage().languageCode
        }
    }

    private suspend fun loadExerciseById(exerciseId: Long): Exercise? {
        return withContext(Dispatchers.IO) {
            val dbExercise = exerciseRepository.getById(exerciseId)?.toExercise()
            // Assets are loaded even when the table has the row, and the table's row wins.
            val assetExercise = assetHelper.loadAllExercises().find { it.id == exerciseId }
            dbExercise ?: assetExercise
        }
    }

    private suspend fun loadExerciseByName(exerciseName: String): Exercise? {
        return withContext(Dispatchers.IO) {
            // Unlike lookup by id, there is no asset fallback here.
            exerciseRepository.findByKey(exerciseName)?.toExercise()
        }
    }

    private suspend fun loadExerciseWithProgressById(exerciseId: Long): ExerciseDetails? {
        return withContext(Dispatchers.IO) {
            loadExerciseById(exerciseId)?.let { ex ->
                val author = ex.authorId?.let { userManager.resolveUser(it) }
                ExerciseDetails(
                    exercise = ex,
                    author = author
                )
            }
        }
    }

    private suspend fun loadExerciseWithProgressByName(exerciseName: String): ExerciseDetails? {
        return withContext(Dispatchers.IO) {
            loadExerciseByName(exerciseName)?.let { ex ->
                val author = ex.authorId?.let { userManager.resolveUser(it) }
                ExerciseDetails(
                    exercise = ex,
                    author = author
                )
            }
        }
    }

    suspend fun loadExerciseWithProgressByNames(
        exerciseNames: List<String>,
    ): List<ExerciseDetails> = withContext(Dispatchers.IO) {
        // Names with no matching row are dropped, so the result can be shorter than the input and
        // its positions may not match it.
        exerciseNames.mapNotNull { loadExerciseWithProgressByName(it) }
    }

    suspend fun loadExerciseWithProgressByIds(exerciseIds: List<Long>): List<ExerciseDetails> {
        return withContext(Dispatchers.IO) {
            exerciseIds.mapNotNull { loadExerciseWithProgressById(it) }
        }
    }

    suspend fun getSortedExercisesWithProgress(limit: Int? = null): List<ExerciseDetails> = withContext(Dispatchers.IO) {
        val allExercises = loadLocalizedExercises().map { ex ->
            ExerciseDetails(
                exercise = ex,
                author = userManager.resolveUser(ex.authorId)
            )
        }
        val sortedExercises = allExercises.sortedByDescending { it.exercise.updatedAt }

        // A null limit returns every exercise, and take(0) returns an empty list; a negative limit
        // makes take throw IllegalArgumentException.
        limit?.let { sortedExercises.take(it) } ?: sortedExercises
    }

    suspend fun getExercisesByCategory(category: String?): List<Exercise> {
        if (category == null) return emptyList()
        return withContext(Dispatchers.IO) {
            // This category returns every bundled asset exercise, with no language filter or
            // sorting; any other value matches exercises whose authorId equals it.
            if (category == "appfaceyoga") {
                assetHelper.loadAllExercises()
            } else {
                loadLocalizedExercises()
                    .filter { it.authorId == category }
                    .sortedByDescending { it.updatedAt }
            }
        }
    }

    suspend fun getIntroductionExercises(): List<Exercise> = withContext(Dispatchers.IO) {
        // Passing false also keeps exercises that are not searchable.
        val exercises = loadLocalizedExercises(onlySearchable = false)

        exercises
            .filter { exercise ->
                exercise.categories?.contains("introduction") ?: false
            }
            .sortedBy { it.updatedAt }
    }
}
