/*
 * Loads exercises from the repository and publishes a filtered list as HomeState through status. A
 * load starts when the language source changes or the download status emits anything but Selected,
 * and fetch failures become HomeState.Error. Each filter property logs an analytics event and
 * refilters the cached list in two IO-dispatcher stages: type into filteredExercises, then
 * duration and category into the posted Success.
 */
package exercises

import account.AccountManager
import analytics.AnalyticsLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.exercise.logExerciseHomeCategorySelected as logCategorySelected
import app.analytics.exercise.logExerciseHomeDurationSelected as logDurationSelected
import app.analytics.exercise.logExerciseHomeTypeSelected as logTypeSelected
import app.assets.AssetDownloadViewModel
import app.base.MultiSourceViewModel
import app.core.toAppError
import app.exercise.home.HomeState
import app.exercise2.ExerciseRepository
import app.language.LanguageManager
import app.state2.Selection
import exercise.model.ExerciseDetails
import exercise.model.ExerciseType
import exercise.model.getDurationRoundedMinutes
import exercise.model.exerciseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExerciseListViewModel(
    private val application: Application,
    private val exerciseManager: ExerciseRepository,
    private val downloadManager: AssetDownloadViewModel,
    userCredentialsManager: AccountManager
) : MultiSourceViewModel() {

    /**
     * The original list.
     * Set when we load it
     */
    private var exercises: List<ExerciseDetails>? = null

    /**
     * The list filtered by type.
     * Set when the type filter has been applied
     */
    var filteredExercises: List<ExerciseDetails>? = null
        private set

    /**
     * Kept in a field so the same instance can be removed later, because observeForever is not
     * tied to any lifecycle.
     */
    private val userStateObserver = Observer<Selection> { onUserChanged(it) }

    val credentials = userCredentialsManager.userLiveData

    private val statusLiveData = MutableLiveData<HomeState>()

    /**
     * Use this live data to observe the status of the retrieval.
     */
    val status: LiveData<HomeState> = statusLiveData

    /**
     * From now on the emitted exercises will be of this type.
     * Can be changed on demand
     */
    var exerciseType: ExerciseType = ExerciseType.POSE
        set(value) {
            // Each filter setter stores the value, logs it, then refilters the cached list without
            // fetching again.
            field = value
            AnalyticsLogger.logTypeSelected(application, value)
            applyFilters()
        }

    /**
     * The search query.
     * null to clear.
     */
    var searchQuery: String? = null
        set(value) {
            field = value
            AnalyticsLogger.logCategorySelected(application, value)
            applyFilters()
        }

    var difficulty: Int? = null
        set(value) {
            field = value
            AnalyticsLogger.logDurationSelected(application, value)
            applyFilters()
        }

    /**
     * The language LiveData is the only source, so a language change reloads through
     * onSourcesChanged.
     */
    override fun getSources(): List<LiveData<Unit>> {
        return listOf(LanguageManager.getInstance(application).languageLiveData)
    }

    override fun onSourcesChanged() {
        startLoading()
    }

    /**
     * Besides the superclass behaviour, attaches or detaches the forever observer on the download
     * status; an observer left attached keeps this view model referenced.
     */
    override fun setObserving(obs: Boolean) {
        super.setObserving(obs)
        if (obs) {
            downloadManager.status.observeForever(userStateObserver)
        } else {
            downloadManager.status.removeObserver(userStateObserver)
        }
    }

    init {
        setObserving(true)
    }


    /**
     * Only refreshes the download manager; a reload follows if its status then emits a value other
     * than Selected.
     */
    fun retry() {
        downloadManager.refresh()
    }

    private fun startLoading() {
        viewModelScope.launch {
            postStatus(HomeState.Idle)
            loadExercisesFromManager()
        }
    }

    /**
     * Selected only resets the status to Idle; any other download state triggers a fresh load.
     */
    private fun onUserChanged(state: Selection) {
        if (state == Selection.Selected) {
            postStatus(HomeState.Idle)
        } else {
            startLoading()
        }
    }

    /**
     * setValue must run on the main thread. viewModelScope launches on the main dispatcher, and
     * posts come after withContext returns, so they happen on main.
     */
    private fun postStatus(setter: HomeState) {
        statusLiveData.setValue(setter)
    }

    /**
     * Success is posted through applyFilters; a failed fetch posts Error and leaves any earlier
     * exercises list in place.
     */
    private suspend fun loadExercisesFromManager() {
        try {
            exercises = exerciseManager.fetchExercises()
            applyFilters()
        } catch (e: Exception) {
            postStatus(HomeState.Error(e.toAppError()))
        }
    }

    /**
     * Stores the result of the type filter; a null exercises list leaves filteredExercises null.
     */
    private suspend fun filterByType() {
        withContext(Dispatchers.IO) {
            filteredExercises =
                exercises?.filter { it.exercise.exerciseType == exerciseType };
        }
    }

    private suspend fun filterExercises(): List<ExerciseDetails> {
        return withContext(Dispatchers.IO) {
            when (val list = filteredExercises) {
                null -> emptyList()
                else -> {
                    val query = this@ExerciseListViewModel.searchQuery
                    return@withContext list.filter {
                        (difficulty == null || it.exercise.getDurationRoundedMinutes() == (difficulty))
                    }
                        .filter {
                            // A null query keeps every item; otherwise the exercise needs non-null
                            // categories that contain the query.
                            if (query != null) {
                                val tags = it.exercise.categories
                                tags != null && tags.contains(query)
                            } else true
                        }
                }
            }
        }
    }


    /**
     * When exercises is still null this also launches a load in a separate coroutine, then filters
     * at once. With no data, the type stage yields null and Success(emptyList) is posted.
     */
    private fun applyFilters() {
        viewModelScope.launch {
            if (exercises == null) {
                startLoading()
            }
            filterByType()
            val filtereds = filterExercises()
            postStatus(HomeState.Success(filtereds))
        }
    }


}
