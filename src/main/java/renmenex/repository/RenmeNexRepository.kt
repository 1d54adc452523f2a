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

    private suspend fun clearExercises() = renmeNexManager.clearExercises()
    private suspend fun clearWorkouts() = renmeNexManager.clearWorkouts()

    /**
     * Loads the exercises from the server and hands them to the local health log.
     */
    private suspend fun downloadExercises() {
        // Network and mapping work run on the IO dispatcher, so callers may invoke this from the
        // main thread.
        withContext(Dispatchers.IO) {
            // A null result from execute skips the local call entirely, so the health log is never
            // handed a partial or empty list after a failed request.
            networkHandler.execute{ getRenmeNexExercises() }?.map{ it.toRenmeNexExerciseDb() }?.let {
                renmeNexManager.insertExercises(it)
            }
        }
    }

    /**
     * Loads the workouts from the server and hands them to the local health log.
     */
    private suspend fun downloadWorkouts() {
        withContext(Dispatchers.IO) {
            networkHandler.execute{ getRenmeNexWorkouts() }?.map{ it.toRenmeNexWorkoutDb() }?.let {
                renmeNexManager.insertWorkouts(it)
            }
        }
    }

    /**
     * Sends the local exercises to the server, then passes their timestamps back to the health log.
     */
    private suspend fun uploadExercises() {
        withContext(Dispatchers.IO){
            renmeNexManager.fetchExercises().map{ it.toRenmeNexExerciseDto() }.let {
                // An empty local list skips both the network call and markExercisesUploaded.
                if (it.isNotEmpty()) {
                    networkHandler.execute { _ -> updateRenmeNexExercises(it) }
                    // Timestamps are read from the DTOs just sent, in the same order.
                    renmeNexManager.markExercisesUploaded(it.map { it.timestamp })
                }
            }
        }
    }

    /**
     * Sends the local workouts to the server, then passes their timestamps back to the health log.
     */
    private suspend fun uploadWorkouts() {
        withContext(Dispatchers.IO) {
            renmeNexManager.fetchWorkouts().map{ it.toRenmeNexWorkoutDto() }.let {
                if(it.isNotEmpty()) {
                    networkHandler.execute { _ -> updateRenmeNexWorkouts(it) }
                    renmeNexManager.markWorkoutsUploaded(it.map { it.timestamp })
                }
            }
        }
    }

    /**
     * This covers both exercises and workouts, in that order.
     */
    override suspend fun clearLocalData() {
        clearExercises()
        clearWorkouts()
    }

    /**
     * This fetches both exercises and workouts, in that order.
     */
    override suspend fun downloadData() {
        downloadExercises()
        downloadWorkouts()
    }

    override suspend fun uploadRenmeNex() {
        // Exercises finish before workouts start, because each call suspends until done.
        uploadExercises()
        uploadWorkouts()
    }

    override fun getRenmeNexLiveData() = renmeNexManager.getLiveData()
}
