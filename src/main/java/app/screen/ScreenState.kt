package app.screen

import app.article.Article
import app.core.AppError
import app.tips2.TipDetails
import exercise.model.Exercise
import exercise.model.ExerciseDetails

/**
 * Rich object containing all the state required to update the current screen UI.
 */
sealed class ScreenState {
    /**
     * Each section list may be null independently of the others.
     */
    class Content(
        val premium: Boolean,
        val featured: List<Exercise>?,
        val recent: List<ExerciseDetails>?,
        val popular: List<TipDetails>?,
        val bookmarks: List<Article>?
    ) : ScreenState()

    class Error(val error: AppError) : ScreenState()
    object Empty : ScreenState()
}
