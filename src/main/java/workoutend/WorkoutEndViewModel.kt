package workoutend

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import workoutdata.WorkoutRepository

/** The workout end screen: Continue records the started workout's current item as done. */
class WorkoutEndViewModel(private val repository: WorkoutRepository) : ViewModel() {

    /**
     * Records the completion (see [WorkoutRepository.completeStartedWorkout]). The screen finishes
     * right after, so the write runs outside the view model's scope, which closing cancels.
     */
    fun markCompleted() {
        GlobalScope.launch(Dispatchers.IO) { repository.completeStartedWorkout() }
    }
}
