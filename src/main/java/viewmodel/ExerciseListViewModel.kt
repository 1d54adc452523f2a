package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.toAppError
import app.exercise2.ExerciseRepository
import app.playlist.AppPlaylist
import app.workout.model.ExercisePlayBundle
import exercise.model.ExerciseDetails
import kotlinx.coroutines.launch
import liststate.ExerciseListState

/**
 * The exercises carrying one tag ("#tag" list): the listed exercises (searchable, in the selected
 * language, newest first) whose tags contain it.
 */
class ExerciseListViewModel(private val exerciseRepository: ExerciseRepository) : ViewModel() {

    private val mutableState = MutableLiveData<ExerciseListState>()
    val state: LiveData<ExerciseListState> = mutableState

    private var tag: String? = null
    private var exercises: List<ExerciseDetails> = emptyList()

    fun loadExercises(tag: String) {
        this.tag = tag
        load(sync = false)
    }

    /** Pull to refresh: the catalogue is synced with the server, then the list is read again. */
    fun refresh() {
        load(sync = true)
    }

    private fun load(sync: Boolean) {
        val tag = tag ?: return
        viewModelScope.launch {
            mutableState.value = ExerciseListState.Loading
            try {
                if (sync) exerciseRepository.syncExercises()
                exercises = exerciseRepository.fetchExercises()
                    .filter { it.exercise.tags?.contains(tag) == true }
                mutableState.value = ExerciseListState.Success(exercises)
            } catch (e: Exception) {
                mutableState.value = ExerciseListState.Error(e.toAppError().userMessage ?: "")
            }
        }
    }

    /** A playlist of the listed exercises, starting at the tapped one. */
    fun openExercise(details: ExerciseDetails): LiveData<ExercisePlayBundle> = liveData {
        val playlist = AppPlaylist(exercises.map { it.exercise.id }, tag?.let { "#$it" }, details.exercise.id)
        emit(ExercisePlayBundle.forPlayList(playlist))
    }
}
