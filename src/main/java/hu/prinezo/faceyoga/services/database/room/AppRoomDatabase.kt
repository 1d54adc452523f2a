package hu.prinezo.faceyoga.services.database.room

import androidx.room.RoomDatabase
import app.dao.entry.EntryDao
import app.dao.exercise.RenmeNexPictureDao
import app.dao.journey.WorkoutDao
import app.dao.news.NewsDao
import app.dao.tip.TipDao
import app.dao.workout.UserDao

/**
 * The app's Room database, file "fy_room_database", schema version 24. No annotation processor
 * runs: AppRoomDatabase_Impl, which Room.databaseBuilder finds by name, creates, migrates and
 * validates the tables and implements these getters.
 */
abstract class AppRoomDatabase : RoomDatabase() {

    /** UserDb. */
    abstract fun userDao(): UserDao

    /** RenmeNexExerciseDb: the log of finished exercises. */
    abstract fun exerciseDao(): app.dao.journey.ExerciseDao

    /** EntryDb. */
    abstract fun entryDao(): EntryDao

    /** RenmeNexWorkoutDb, the same table as [workoutDao]. */
    abstract fun renmeNexWorkoutDao(): WorkoutDao

    /** RenmeNexWorkoutDb: the log of finished workouts. */
    abstract fun workoutDao(): WorkoutDao

    /** TipDb, rows of app.dao.news.Tip. */
    abstract fun newsDao(): NewsDao

    /** NewsDb, rows of app.dao.tip.NotificationItem. */
    abstract fun notificationDao(): TipDao

    /** ExerciseDb: the exercise catalogue. */
    abstract fun exerciseVideoDao(): app.dao.entry.ExerciseDao

    /** RenmeNexPictureDb: the progress photos. */
    abstract fun exerciseHistoryDao(): RenmeNexPictureDao
}
