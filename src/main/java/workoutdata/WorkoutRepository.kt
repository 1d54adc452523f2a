package workoutdata

import account.UserAccessViewModel
import app.dao.journey.RenmeNexWorkout
import app.dao.workouts.WorkoutDb
import app.dao.workouts.WorkoutProgressDb
import app.dao.workouts.WorkoutTablesDao
import app.renmenex.RenmeNexViewModel
import app.user.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hu.prinezo.faceyoga.services.network.dto.WorkoutItemPositionedDto

/**
 * The workouts the database holds (WorkoutDb, WorkoutProgressDb) for the workout screens, and the
 * workout session: the workout item the details screen last started in the player, recorded as
 * done when the workout end screen continues.
 */
class WorkoutRepository(
    private val dao: WorkoutTablesDao,
    private val gson: Gson,
    private val userManager: UserAccessViewModel,
    private val renmeNexViewModel: RenmeNexViewModel
) {
    /** The workout whose current item was started last (app-wide, one at a time). */
    @Volatile
    var startedWorkout: WorkoutMedia? = null

    suspend fun loadAll(): List<Workout> = dao.getAll().map { row ->
        val media = row.toMedia()
        Workout(media, resolveAuthor(media.authorId))
    }

    suspend fun load(id: Long): WorkoutMedia? = dao.getById(id)?.toMedia()

    /** The author from the bundled profiles or the users table; null when neither has them. */
    suspend fun resolveAuthor(authorId: String): User? =
        runCatching { userManager.resolveUser(authorId) }.getOrNull()

    /**
     * Records the started workout's current item as done: a workout log row (RenmeNexWorkoutDb,
     * counted by the progress tab and uploaded by its sync) and a WorkoutProgressDb row with the
     * item's exercises. Nothing is recorded when no workout was started.
     */
    suspend fun completeStartedWorkout(now: Long = System.currentTimeMillis()) {
        val workout = startedWorkout ?: return
        val item = workout.currentItem ?: return
        startedWorkout = null
        renmeNexViewModel.insertWorkouts(listOf(RenmeNexWorkout(now, 0, workout.id, false)))
        dao.insertProgress(WorkoutProgressDb(null, workout.id, item.id, gson.toJson(workout.exerciseIds(item)), now, false))
    }

    private suspend fun WorkoutDb.toMedia(): WorkoutMedia {
        val positioned: List<WorkoutItemPositionedDto> =
            gson.fromJson(workoutItems, object : TypeToken<List<WorkoutItemPositionedDto>>() {}.type) ?: emptyList()
        val tagList: List<String> = tags?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } ?: emptyList()
        return WorkoutMedia(
            id, title, authorId, image, workoutDescription, updatedAt, tagList,
            positioned.sortedBy { it.position }.map { it.item },
            dao.getProgress(id).map { it.workoutItemId }.toSet()
        )
    }
}
