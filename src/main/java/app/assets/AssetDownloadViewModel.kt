/*
 * Runs one refresh of user data, exercises, tips and articles, and exposes through status whether
 * a refresh is running. refresh hands a block to the debouncer. On the main dispatcher, that block
 * sets status to Selected, runs doDownload and then resets status to Unselected. doDownload
 * suspends until the network handler reports a connection, starts the four syncs concurrently and
 * waits for all of them.
 */
package app.assets

import account.UserSyncViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.articles2.ArticlesRepository
import app.core.Debouncer
import app.core.Logger2
import app.exercise2.ExerciseRepository
import app.network.NetworkHandler
import app.state2.Selection
import app.tip.TipViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AssetDownloadViewModel(
    private val userDownloadManager: UserSyncViewModel,
    private val exerciseManager: ExerciseRepository,
    private val tipManager: TipViewModel,
    private val articlesManager: ArticlesRepository,
    private val debounceHelper: Debouncer,
    private val networkHandler: NetworkHandler
) {
    /**
     * Written only inside refresh on the main dispatcher; observers read it through status, where
     * Selected means a refresh is in progress.
     */
    private val mutableStatus: MutableLiveData<Selection> = MutableLiveData()
    val status: LiveData<Selection> = mutableStatus

    fun refresh() {
        // The block suspends, so the debouncer runs it as a coroutine; withContext moves the
        // LiveData writes onto the main thread, which setting value requires.
        debounceHelper.debounce(0L) {
            withContext(Dispatchers.Main) {
                mutableStatus.value = Selection.Selected
                try {
                    doDownload()
                } finally {
                    // Reached once doDownload returns or throws, which means after the connection
                    // wait and the downloads.
                    mutableStatus.value = Selection.Unselected
                }
            }
        }
    }

    private suspend fun downloadUserData() {
        userDownloadManager.syncUsers()
    }

    private suspend fun downloadExercises() {
        exerciseManager.syncExercises()
    }

    private suspend fun downloadArticles() {
        articlesManager.syncArticles()
    }

    private suspend fun downloadTips() {
        tipManager.refreshTips()
    }

    // Wait for network, then download all the assets on background threads.
    private suspend fun doDownload() {
        Logger2.log(TAG, "download - start")
        networkHandler.awaitConnection()

        // Start all downloads at once, then await each so the status
        // is only updated after every download has finished.
        val userData = GlobalScope.async { downloadUserData() }
        val exercises = GlobalScope.async { downloadExercises() }
        val tips = GlobalScope.async { downloadTips() }
        val articles = GlobalScope.async { downloadArticles() }
        // Awaits run in a fixed order; if one rethrows a failure, the later awaits are skipped and
        // the exception reaches the finally in refresh, while the remaining GlobalScope jobs are
        // not cancelled by it.
        userData.await()
        exercises.await()
        tips.await()
        articles.await()

        Logger2.log(TAG, "download - end")
    }

    companion object {
        private const val TAG = "ASSET_TEST"
    }
}
