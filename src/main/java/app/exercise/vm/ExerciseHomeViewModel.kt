/*
 * Loads the home screen for one user. After setUserId, each change of the user or tip sources
 * reruns a load. The load resolves the user, fetches that user's exercises and tips on the IO
 * dispatcher, and posts a HomeState to state. The loaded exercise and tip lists stay in fields so
 * observeDetails and buildRequest can turn them into playlists later. Observers are registered
 * forever from init, so loads run without any lifecycle owner.
 */
package app.exercise.vm

import account.UserAccessViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.base.MultiSourceViewModel
import app.core.AppError
import app.core.Debouncer
import app.exercise2.ExerciseRepository
import app.home.HomeState
import app.home.UserContent
import app.playlist.AppPlaylist
import app.tip.TipViewModel
import app.user.User
import app.user.getAllVideosPlayListTitle
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.services.manager.exercise.general.util.toUserContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tips.mapping.toUserContents as toUserContentList

class ExerciseHomeViewModel(
    private val app: Application,
    private val userManager: UserAccessViewModel,
    private val exerciseManager: ExerciseRepository,
    private val tipManager: TipViewModel,
    private val debounceHelper: Debouncer
) : MultiSourceViewModel() {
    /**
     * Stays null until setUserId is called; while it is null, every load returns without posting
     * anything.
     */
    private var userId: String? = null
    private val mutableState = MutableLiveData<HomeState>()
    private var exercises: List<UserContent>? = null
    private var tips: List<UserContent>? = null
    val state: LiveData<HomeState> = mutableState
    var userExercise: User? = null
        private set

    /**
     * No sources are returned here, because reloads come from the two forever observers instead.
     */
    override fun getSources(): List<LiveData<Unit>> = emptyList()

    override fun onSourcesChanged() {
        debounceHelper.debounce(0L, viewModelScope) {
            if (userId == null) return@debounce

            try {
                mutableState.postValue(withContext(Dispatchers.IO) {
                    userExercise = userManager.resolveUser(userId!!)
                    exercises = exerciseManager.searchExercises(userExercise!!.userId).toUserContents()
                    tips = tipManager.searchTips(userExercise!!.userId).toUserContentList()
                    // The second flag is true only when the signed-in user's id equals the
                    // requested userId, as when a user views their own home.
                    HomeState.Loaded(
                        userExercise!!,
                        userManager.getCurrentUser()?.userId == userId,
                        exercises ?: emptyList<UserContent>(),
                        tips ?: emptyList<UserContent>()
                    )
                })
            } catch (e: Exception) {
                // Only an AppError becomes a Failed state; any other exception is caught and
                // leaves the last state in place.
                if (e is AppError) {
                    mutableState.postValue(HomeState.Failed(e))
                }
            }
        }
    }

    /**
     * Adds both forever observers when true and removes them when false; while they are added, a
     * change in either source reruns the load.
     */
    override fun setObserving(isObserving: Boolean) {
        super.setObserving(isObserving)

        val details = detailsObserver
        val warnings = warningsObserver

        if (isObserving) {
            with(userManager) {
                userLiveData.observeForever(details)
            }

            tipManager.tips.observeForever(warnings)
        } else {
            with(userManager) {
                userLiveData.removeObserver(details)
            }

            tipManager.tips.removeObserver(warnings)
        }
    }

    private val detailsObserver = object : Observer<User?> {
        override fun onChanged(t: User?) = onSourcesChanged()
    }

    private val warningsObserver = object : Observer<Unit> {
        override fun onChanged(t: Unit) = onSourcesChanged()
    }

    // Runs after the observers above are created, so they can be registered right away
    init {
        setObserving(true)
    }

    fun observeDetails(startPosition: Long) = liveData {
        emit(withContext(Dispatchers.IO) {
            // Uses the exercise ids from the last load, or an empty playlist if no load has
            // finished yet.
            val exercises = exercises?.map { it.id } ?: emptyList()
            val muscleGroup = userExercise?.getAllVideosPlayListTitle(app)

            ExercisePlayBundle(
                AppPlaylist(
                    exercises,
                    muscleGroup,
                    startPosition
                ),
                false,
                false,
                true,
                null
            )
        })
    }

    /**
     * Builds a playlist of the loaded tip ids with no title; the playlist is empty before the
     * first load.
     */
    fun buildRequest(startPosition: Long) =
        AppPlaylist(tips?.map { it.id } ?: emptyList(), null, startPosition)

    fun setUserId(userId: String) {
        // The id is stored before the load starts, because onSourcesChanged returns early while it
        // is null.
        this.userId = userId
        onSourcesChanged()
    }
}
