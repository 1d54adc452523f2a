/*
 * Assembles the RenmeNex data layer: three repositories over the singleton AppRoomDatabase feed a
 * picture manager, a picture merger, a statistics object and the RenmeNexViewModel on top.
 * RenmeNexStatistics draws on the exercise and health record repositories, a picture manager and
 * DemoContent, and the view model takes those same kinds of dependency plus the statistics. No
 * binding is scoped, so each request for the view model builds a whole new tree, with separate
 * repository objects that still read and write one database.
 */
package app.di2

import android.app.Application
import app.core.AppRandom
import app.dao.exercise.ExerciseHistoryRepository
import app.dao.journey.RenmeNexExerciseRepository
import app.dao.journey.HealthRecordRepository
import app.renmenex.RenmeNexViewModel
import app.ralvotor.RenmeNexPictureManager
import app.cytevex.RenmeNexPictureMerger
import app.photocache.PhotoFileScanner
import app.prefs.EncryptedPrefs
import app.storage.PhotoFileManager
import dagger.Module
import dagger.Provides
import demo.DemoContent
import demo.RenmeNexStatistics
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import app.files.FileManager

@Module
class RenmeNexModule {

    @Provides
    fun provideRenmeNexDataHandler(
        application: Application,
        renmeNexExerciseRepository: RenmeNexExerciseRepository,
        renmeNexWorkoutRepository: HealthRecordRepository,
        renmeNexPictureManager: RenmeNexPictureManager,
        renmeNexDataDemoHandler: DemoContent
    ) : RenmeNexStatistics{
        return RenmeNexStatistics(
            application,
            renmeNexExerciseRepository,
            renmeNexWorkoutRepository,
            renmeNexPictureManager,
            renmeNexDataDemoHandler
        )
    }

    @Provides
    fun provideRenmeNexDemoHandler(appRandom: AppRandom): DemoContent {
        return DemoContent(appRandom)
    }

    @Provides
    fun provideRenmeNexExerciseRepository(
        database: AppRoomDatabase
    ): RenmeNexExerciseRepository {
        return RenmeNexExerciseRepository(database)
    }

    /**
     * RenmeNexStatistics builds its own RenmeNexPictureManager through the provider above, so
     * this view model and its statistics hold separate picture managers.
     */
    @Provides
    fun provideRenmeNexManager(
        renmeNexExerciseRepository: RenmeNexExerciseRepository,
        renmeNexWorkoutRepository: HealthRecordRepository,
        renmeNexPictureManager: RenmeNexPictureManager,
        renmeNexDataHandler: RenmeNexStatistics
    ): RenmeNexViewModel {
        return RenmeNexViewModel(
            renmeNexExerciseRepository,
            renmeNexWorkoutRepository,
            renmeNexPictureManager,
            renmeNexDataHandler
        )
    }

    /**
     * The picture manager takes a PhotoFileManager and a FileManager for files, the
     * ExerciseHistoryRepository for records, and a merger that itself holds a second
     * ExerciseHistoryRepository over the same database.
     */
    @Provides
    fun provideRenmeNexPictureManager(
        app: Application,
        renmeNexPictureRepository: ExerciseHistoryRepository,
        renmeNexPictureMergeHandler: RenmeNexPictureMerger,
        appFileProvider: PhotoFileManager,
        imageCompressor: FileManager
    ): RenmeNexPictureManager{
        return RenmeNexPictureManager(
            app,
            renmeNexPictureRepository,
            renmeNexPictureMergeHandler,
            appFileProvider,
            imageCompressor
        )
    }

    /**
     * The merger reads photo files through PhotoFileScanner, which wraps its own PhotoFileManager
     * from the core module, and also receives the encrypted preferences.
     */
    @Provides
    fun provideRenmeNexPictureMergeHandler(
        loadPictures: PhotoFileScanner,
        renmeNexPictureRepository: ExerciseHistoryRepository,
        sharedPreferences: EncryptedPrefs
    ): RenmeNexPictureMerger {
        return RenmeNexPictureMerger(
            loadPictures,
            renmeNexPictureRepository,
            sharedPreferences
        )
    }

    /**
     * ExerciseHistoryRepository is bound here under the picture repository name; Dagger matches it
     * by type, not by method name.
     */
    @Provides
    fun provideRenmeNexPictureRepository(
        database: AppRoomDatabase
    ): ExerciseHistoryRepository {
        return ExerciseHistoryRepository(database)
    }

    @Provides
    fun provideRenmeNexWorkoutRepository(
        database: AppRoomDatabase
    ): HealthRecordRepository {
        return HealthRecordRepository(database)
    }

}
