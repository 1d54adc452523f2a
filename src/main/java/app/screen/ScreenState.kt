package app.screen

import app.core.AppError

/**
 * Rich object containing all the state required to update the current screen UI.
 */
sealed class ScreenState {
    /**
     * Each section list may be null independently of the others.
     */
    class Content(
        val premium: Boolean,
        val featured: List<Any>?,
        val recent: List<Any>?,
        val popular: List<Any>?,
        val bookmarks: List<Any>?
    ) : ScreenState()

    class Error(val error: AppError) : ScreenState()
    object Empty : ScreenState()
}
