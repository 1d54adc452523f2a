/*
 * Wraps the exercise and health-record repositories and a statistics source behind suspend calls,
 * and signals changes through a LiveData of Unit. After each clear, log or insert it posts a fresh
 * Unit, and it does the same for every change seen on the picture manager's LiveData. Observers
 * therefore reload on each signal rather than read a payload. Fetches, statistics reads and upload
 * marks post nothing.
 */
package app.renmenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dao.journey.RenmeNexExerciseRepository
import app.dao.journey.HealthRecordRepository
import app.dao.journey.RenmeNexExercise
import app.dao.journey.RenmeNexWorkout
import app.ralvotor.RenmeNexPictureManager
import app.model.RenmeNexSummary
import demo.RenmeNexStatistics

class RenmeNexViewModel(
    private val renmeNexExerciseRepository: RenmeNexExerciseRepository,
    private val renmeNexWorkoutRepository: HealthRecordRepository,
    private val renmeNexPictureManager: RenmeNexPictureManager,
    private val renmeNexDataHandler: RenmeNexStatistics,
) {

    /**
     * The emitted value is ignored; any picture change counts as a reason to refresh.
     */
    private val changeObserver = Observer<Unit> {
        publishUpdate()
    }

    /**
     * Starts out holding Unit, so an observer that attaches before any write still gets one
     * delivery and loads once.
     */
    private val mutableLiveData = MutableLiveData<Unit>().apply { value = Unit }
    private val liveData: LiveData<Unit> = mutableLiveData

    init {
        observePictures()
    }

    suspend fun clearExercises() {
        renmeNexExerciseRepository.clearExerciseLogs()
        publishUpdate()
    }

    suspend fun clearWorkouts() {
        renmeNexWorkoutRepository.clearHealthRecords()
        publishUpdate()
    }

    suspend fun logExercise(id: Long) {
        renmeNexExerciseRepository.logExercise(id)
        publishUpdate()
    }

    suspend fun fetchExercises(): List<RenmeNexExercise> {
        return renmeNexExerciseRepository.getAllExerciseLogs()
    }

    suspend fun fetchWorkouts(): List<RenmeNexWorkout> {
        return renmeNexWorkoutRepository.getAllHealthRecords()
    }

    suspend fun logData(): List<RenmeNexSummary> {
        return renmeNexDataHandler.loadWeeklyStats()
    }

    suspend fun summary(): List<RenmeNexSummary> {
        return renmeNexDataHandler.loadYearlyStats()
    }

    /**
     * Only flags the given ids as uploaded and posts no update, so observers are not told of this
     * change.
     */
    suspend fun markExercisesUploaded(data: List<Long>) {
        renmeNexExerciseRepository.markExerciseLogsUploaded(data)
    }

    suspend fun markWorkoutsUploaded(data: List<Long>) {
        renmeNexWorkoutRepository.markHealthRecordsUploaded(data)
    }

    suspend fun insertExercises(data: List<RenmeNexExercise>) {
        renmeNexExerciseRepository.insertExerciseLogs(data)
        publishUpdate()
    }

    suspend fun insertWorkouts(data: List<RenmeNexWorkout>) {
        renmeNexWorkoutRepository.saveHealthRecords(data)
        publishUpdate()
    }

    fun getLiveData(): LiveData<Unit> {
        return liveData
    }

    private fun publishUpdate() {
        // postValue hands the value to the main thread, so this can be called from any coroutine
        // context. Several posts made before that thread runs may reach observers as a single
        // delivery.
        mutableLiveData.postValue(Unit)
    }

    private fun observePictures() {
        // observeForever takes no lifecycle owner, so changeObserver stays registered until it is
        // passed to removeObserver.
        renmeNexPictureManager.liveData.observeForever(changeObserver)
    }
}
