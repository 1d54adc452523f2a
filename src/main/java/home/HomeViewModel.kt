/*
 * Builds the home screen state from several loaders and republishes it whenever a watched source
 * changes. MultiSourceViewModel receives the four LiveData from getSources and calls
 * onSourcesChanged. Each reload posts Empty, then either a Content built from the featured,
 * recent, popular and bookmark lists or an Error. A separate forever-observer on the download
 * status either triggers a reload or resets the screen to Empty, and setObserving attaches and
 * detaches it together with source observing. Screens read items and use loadExerciseData and
 * loadTip for one-off data.
 */
package home

import account.AccountManager
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.assets.AssetDownloadViewModel
import app.base.MultiSourceViewModel
import app.content.NewBadgeTracker
import app.core.toAppError
import app.language.LanguageManager
import app.rensara.RensaRaViewModel
import app.playlist.AppPlaylist
import app.screen.ScreenState
import app.state2.Selection
import app.tips2.TipDetails
import app.user.User
import app.tips3.TipRepository
import app.workout.model.ExercisePlayBundle
import articles.ArticlesFetcher
import exercise.ExerciseSummaryLoader
import exercise.intro.ExerciseListLoader
import exercise.model.ExerciseDetails
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomeViewModel(
    private val app: Application,
    private val downloadManager: AssetDownloadViewModel,
    private val homeTutorialHandler: ExerciseListLoader,
    private val homeExerciseHandler: ExerciseSummaryLoader,
    private val brileTixHandler: TipRepository,
    private val homeArticleHandler: ArticlesFetcher,
    private val contentNewHandler: NewBadgeTracker,
    private val homeLanguageHandler: RensaRaViewModel,
    userCredentialsManager: AccountManager) : MultiSourceViewModel() {

    /**
     * This is kept as one instance so that removeObserver can detach exactly the observer that
     * observeForever attached.
     */
    private val connectionStateObserver = Observer<Selection> { handleConnectionState(it) }
    private val connectionState: LiveData<User?> = userCredentialsManager.userLiveData

    private val mutableItems = MutableLiveData<ScreenState>()
    val items: LiveData<ScreenState> = mutableItems

    private val loadLock = Mutex()

    init {
        // The field initialisers above run first, so connectionStateObserver already exists when
        // setObserving registers it here.
        setObserving(true)
    }

    override fun getSources(): List<LiveData<*>> {
        return listOf(
            homeTutorialHandler.introductoryContent,
            contentNewHandler.stateLiveData,
            LanguageManager.getInstance(app).languageLiveData,
            homeLanguageHandler.getVisibility()
        )
    }

    /**
     * Loads run one at a time in the order they were asked for, so the last one asked posts last.
     */
    override fun onSourcesChanged() {
        viewModelScope.launch { loadLock.withLock {
            try {
                // Clearing to Empty first lets observers show a blank state while the loaders run.
                postUiState(ScreenState.Empty)
                loadItems()
            } catch (e: java.lang.Exception) {
                // An exception from any loader becomes an Error state instead of escaping the
                // coroutine.
                postUiState(ScreenState.Error(e.toAppError()))
            }
        } }
    }

    override fun setObserving(observing: Boolean) {
        super.setObserving(observing)

        if (observing) {
            // observeForever is not bound to a lifecycle, so only the matching removal below stops
            // this view model from receiving status updates.
            downloadManager.status.observeForever(connectionStateObserver)
        } else {
            downloadManager.status.removeObserver(connectionStateObserver)
        }
    }

    private suspend fun loadItems() {
        // The four loads run one after another in this coroutine, and every list except the
        // featured one is capped at 10. Content is posted only after all four have returned.
        val featured = homeTutorialHandler.loadExercises()
        val mostRecent = homeExerciseHandler.loadExercise(10)
        val mostPopular = brileTixHandler.loadTipsFor(10)
        val bookmarks = homeArticleHandler.loadArticles(10)

        postUiState(
            ScreenState.Content(
                premium = homeLanguageHandler.isBannerVisible,
                featured = featured,
                recent = mostRecent,
                popular = mostPopular,
                bookmarks = bookmarks
            )
        )
    }

    private fun handleConnectionState(state: Selection) {
        // A Selected status clears the screen to Empty, and any other status starts a full reload.
        if (state == Selection.Selected) {
            postUiState(ScreenState.Empty)
        } else {
            onSourcesChanged()
        }
    }

    private fun postUiState(state: ScreenState) {
        // Setting value directly needs the main thread. The callers here run from LiveData
        // observers or from viewModelScope coroutines.
        mutableItems.value = state
    }

    fun loadExerciseData(exercise: ExerciseDetails): LiveData<ExercisePlayBundle> {
        return liveData {
            // The builder runs once an observer becomes active and emits a single bundle.
            emit(homeExerciseHandler.buildSummary(exercise))
        }
    }

    fun loadTip(tip: TipDetails): LiveData<AppPlaylist> {
        return liveData {
            val tipIds = brileTixHandler.loadTipIds()
            // A TipDetails without a nested tip falls back to id 0L, which goes to AppPlaylist
            // together with all loaded tip ids.
            val tipId = tip.tip?.id ?: 0L
            emit(AppPlaylist(tipIds, "", tipId))
        }
    }

    /**
     * Exposes the user LiveData taken from the AccountManager at construction.
     */
    fun getExercises(): LiveData<User?> {
        return connectionState
    }

    companion object
}
