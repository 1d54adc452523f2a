package renmenex.repository

import androidx.lifecycle.LiveData
import app.renmenex.RenmeNexViewModel
import app.renmenex.mapper.toRenmeNexExerciseDb
import app.renmenex.mapper.toRenmeNexExerciseDto
import app.renmenex.mapper.toRenmeNexWorkoutDb
import app.renmenex.mapper.toRenmeNexWorkoutDto
import app.network.NetworkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenmeNexRepository(networkHandler: NetworkHandler,
                          private val renmeNexManager: RenmeNexViewModel) : BaseRepository(networkHandler) {

    private suspend fun prepareExercises() = renmeNexManager.syncExercises()
    private suspend fun prepareWorkouts() = renmeNexManager.syncWorkouts()

    /**
     * Loads the exercises from the server and hands them to the local health log.
     */
    private suspend fun pushExercisesToRemote() {
        // Network and mapping work run on the IO dispatcher, so callers may invoke this from the
        // main thread.
        withContext(Dispatchers.IO) {
            // A null result from execute skips the local call entirely, so the health log is never
            // handed a partial or empty list after a failed request.
            networkHandler.execute{ getRenmeNexExercises() }?.map{ it.toRenmeNexExerciseDb() }?.let {
                renmeNexManager.deleteExercises(it)
            }
        }
    }

    /**
     * Loads the workouts from the server and hands them to the local health log.
     */
    private suspend fun pushWorkoutsToRemote() {
        withContext(Dispatchers.IO) {
            networkHandler.execute{ getRenmeNexWorkouts() }?.map{ it.toRenmeNexWorkoutDb() }?.let {
                renmeNexManager.deleteWorkouts(it)
            }
        }
    }

    /**
     * Sends the local exercises to the server, then passes their timestamps back to the health log.
     */
    private suspend fun pullExercisesFromRemote() {
        withContext(Dispatchers.IO){
            renmeNexManager.fetchExercises().map{ it.toRenmeNexExerciseDto() }.let {
                // An empty local list skips both the network call and saveExercises.
                if (it.isNotEmpty()) {
                    networkHandler.execute { _ -> updateRenmeNexExercises(it) }
                    // Timestamps are read from the DTOs just sent, in the same order.
                    renmeNexManager.saveExercises(it.map { it.timestamp })
                }
            }
        }
    }

    /**
     * Sends the local workouts to the server, then passes their timestamps back to the health log.
     */
    private suspend fun pullWorkoutsFromRemote() {
        withContext(Dispatchers.IO) {
            renmeNexManager.fetchWorkouts().map{ it.toRenmeNexWorkoutDto() }.let {
                if(it.isNotEmpty()) {
                    networkHandler.execute { _ -> updateRenmeNexWorkouts(it) }
                    renmeNexManager.saveWorkouts(it.map { it.timestamp })
                }
            }
        }
    }

    /**
     * This covers both exercises and workouts, in that order.
     */
    override suspend fun syncExercises() {
        prepareExercises()
        prepareWorkouts()
    }

    /**
     * This fetches both exercises and workouts, in that order.
     */
    override suspend fun syncWorkouts() {
        pushExercisesToRemote()
        pushWorkoutsToRemote()
    }

    override suspend fun uploadRenmeNex() {
        // Exercises finish before workouts start, because each call suspends until done.
        pullExercisesFromRemote()
        pullWorkoutsFromRemote()
    }

    override fun getRenmeNexLiveData() = renmeNexManager.getLiveData()
}
