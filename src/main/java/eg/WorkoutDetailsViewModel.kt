package eg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.ExerciseManager
import app.playlist.AppPlaylist
import app.workout.model.ExercisePlayBundle
import app.workout.model.Workout
import bj.WorkoutDetails
import cg.WorkoutDetailsState
import hu.prinezo.faceyoga.R
import kotlinx.coroutines.launch
import workoutdata.WorkoutRepository

/**
 * One workout from WorkoutDb with its author and the exercises of its current item (the first not
 * done yet), and the player bundle that plays them.
 */
class WorkoutDetailsViewModel(
    private val app: Application,
    private val repository: WorkoutRepository,
    private val exerciseManager: ExerciseManager
) : ViewModel() {

    private val mutableState = MutableLiveData<WorkoutDetailsState>()
    val state: LiveData<WorkoutDetailsState> = mutableState

    var currentDetails: WorkoutDetails? = null
        private set

    fun load(workoutId: Long) {
        mutableState.value = WorkoutDetailsState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                val workout = repository.load(workoutId)
                if (workout == null) {
                    WorkoutDetailsState.Error(app.getString(R.string.error_common))
                } else {
                    val item = workout.currentItem
                    val ids = item?.let { workout.exerciseIds(it) }.orEmpty()
                    val exercises = exerciseManager.loadExerciseWithProgressByIds(ids).map { it.exercise }
                    val details = WorkoutDetails(workout.copy(exercises = exercises), repository.resolveAuthor(workout.authorId))
                    currentDetails = details
                    WorkoutDetailsState.Loaded(details, item?.title ?: app.getString(R.string.workout_exercises_header))
                }
            } catch (e: Exception) {
                WorkoutDetailsState.Error(e.message ?: e.javaClass.simpleName)
            }
        }
    }

    /**
     * The current item's exercises as a workout playlist starting at [initialExerciseId] (the first
     * when null); null before the workout is loaded or when it has no exercises.
     */
    fun getExerciseBundle(initialExerciseId: Long?): ExercisePlayBundle? {
        val workout = currentDetails?.workout ?: return null
        val ids = workout.exercises.map { it.id }
        if (ids.isEmpty()) return null
        return ExercisePlayBundle(
            AppPlaylist(ids, workout.title, initialExerciseId ?: ids.first()),
            shouldAutoStart = true,
            shouldShowWorkoutCounter = true,
            isExerciseManualChangeEnabled = true,
            workout = Workout(workout.id)
        )
    }

    /** The player opens on this workout: it becomes the started one that the end screen records. */
    fun onExerciseOpened() {
        repository.startedWorkout = currentDetails?.workout
    }
}
