/*
 * Drives an exercise player over a playlist of exercises. initWithBundle stores the bundle,
 * publishes an Empty state, builds a cursor at the playlist's initial id and loads the details for
 * every id in a coroutine. selectExercise, playPrevious and playNext move the cursor and rerun
 * loadPlaylist, which loads the current exercise's related exercises, fires analytics and
 * publishes a Content state. initWithBundle must run before any other public method because the
 * bundle and cursor are lateinit.
 */
package app.exercise.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise2.ExerciseRepository
import app.workout.model.ExercisePlayBundle
import app.workout.model.ExerciseState
import exercise.model.Exercise
import exercise.model.ExerciseDetails
import exercise.model.onExerciseRead
import exercise.navigation.ExerciseCursor
import kotlinx.coroutines.launch

class ExercisePlayerViewModel(
    private val application: Application,
    private val exerciseManager: ExerciseRepository
) : ViewModel() {


    private val mutableState: MutableLiveData<ExerciseState> = MutableLiveData()
    val state = mutableState as LiveData<ExerciseState>

    private lateinit var playlistHelper: ExerciseCursor
    private lateinit var bundle: ExercisePlayBundle
    /**
     * Null until the first load finishes; until then getCurrentExercise returns null and
     * publishState sends an empty list.
     */
    private var exercises: List<ExerciseDetails>? = null
    private var skippedExercises: List<ExerciseDetails>? = null


    private fun showLoading() {
        mutableState.value = ExerciseState.Empty
    }

    private fun initPlaylist() {
        playlistHelper = ExerciseCursor(
            exerciseIds = bundle.playList.ids,
            currentIndex = bundle.playList.indexOfInitialId()
        )
    }

    private fun loadExerciseState() {
        viewModelScope.launch {
            exercises = exerciseManager.loadExercisesByIds(playlistHelper.exerciseIds)
            // Called inside the same coroutine, after the load returns, because loadPlaylist reads
            // exercises to find the current one.
            loadPlaylist()
        }
    }


    private fun loadPlaylist() {
        viewModelScope.launch {
            val currentExercise = getCurrentExercise()

            // A null current exercise or one with no related names gives null here without calling
            // the repository.
            skippedExercises = if (currentExercise?.relatedExercises.isNullOrEmpty()) {
                null
            } else {
                exerciseManager.loadExercisesByNames(currentExercise?.relatedExercises ?: emptyList())
            }


            // markShowing starts its own coroutine and is not awaited, so state is published
            // without waiting for it.
            markShowing()
            publishState()
        }
    }


    private fun initialize() {
        showLoading()
        initPlaylist()
        loadExerciseState()
    }


    private fun sendCompletion() {
        viewModelScope.launch { exerciseManager.logCompletion(playlistHelper.getCurrentExerciseId()) }
    }

    private fun markShowing() {
        viewModelScope.launch { exerciseManager.sendAnalytics(playlistHelper.getCurrentExerciseId()) }
    }


    /**
     * A missing exercise list becomes an empty list, while skippedExercises is passed on as it is,
     * null included.
     */
    private fun publishState() {
        mutableState.value = ExerciseState.Content(
            exercises ?: emptyList<ExerciseDetails>(),
            playlistHelper.currentIndex,
            skippedExercises
        )
    }


    fun initWithBundle(bundle: ExercisePlayBundle) {
        this.bundle = bundle
        initialize()
    }

    fun getCurrentExercise(): Exercise? {
        // Looks up the loaded list by the cursor's index, so the list's positions are taken to
        // follow the cursor's ids.
        return exercises?.get(playlistHelper.currentIndex)?.exercise
    }

    fun hasNextExercise(): Boolean {
        return !playlistHelper.isLast
    }

    fun selectExercise(exercise: Exercise) {
        // An exercise not in the list (indexOfFirst gives -1), or no list loaded yet, keeps the
        // current index.
        val itemIndex = exercises?.indexOfFirst { it.exercise.id == exercise.id }?.takeIf { it >= 0 }
            ?: playlistHelper.currentIndex
        // Selecting the exercise already shown does nothing: no reload, no analytics call and no
        // new state.
        if (playlistHelper.currentIndex != itemIndex) {
            playlistHelper.currentIndex = itemIndex
            loadPlaylist()
        }
    }

    fun playPrevious() {
        playlistHelper.movePrevious()
        loadPlaylist()
    }

    fun playNext() {
        playlistHelper.moveNext()
        loadPlaylist()
    }

    fun markCompleted() {
        // Logs the cursor's current id at call time, in a coroutine that is not awaited.
        sendCompletion()
    }

    fun openExerciseDetail() {
        getCurrentExercise()?.let { it.onExerciseRead(application) }
    }
}
