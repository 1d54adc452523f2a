/*
 * refresh runs once at creation and again on each call. It sets Loading synchronously, then
 * replaces it with Success carrying repository.loadAll(), or with Error if the load throws.
 */
package workoutlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import state.WorkoutListState
import workoutdata.WorkoutRepository

/** The workout list: the workouts WorkoutDb holds, with their authors and progress. */
class WorkoutListViewModel(private val repository: WorkoutRepository) : ViewModel() {

    private val mutableStates = MutableLiveData<WorkoutListState>()
    val states: LiveData<WorkoutListState> = mutableStates

    init {
        refresh()
    }

    fun refresh() {
        // Set before the coroutine starts, so observers see Loading at once.
        mutableStates.value = WorkoutListState.Loading
        viewModelScope.launch {
            mutableStates.value = try {
                WorkoutListState.Success(repository.loadAll())
            } catch (e: Exception) {
                // Falls back to the exception's simple class name when it has no message, so Error
                // always carries some text.
                WorkoutListState.Error(e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
