/*
 * Wires the exercise layer in three tiers. ExerciseGroups and ContentLoader feed
 * app.exercises.ExerciseRepository. That repository, together with the Room-backed repository,
 * NetworkHandler and UserAccessViewModel, feeds ExerciseManager. ExerciseManager, together with
 * RenmeNexViewModel and ExerciseAnalytics, feeds ExerciseRepository2. Three classes share the
 * simple name ExerciseRepository, so the import aliases decide which one each parameter means. All
 * providers are @Singleton, so each tier is built once and shared.
 */
package app.di2

import android.app.Application
import analytics.ExerciseAnalytics
import app.content2.ContentLoader
import dagger.Module
import dagger.Provides
import app.exercises.ExerciseGroups
import app.exercises.ExerciseRepository
import app.dao.entry.ExerciseRepository as ExerciseDatabaseRepository
import app.exercise.ExerciseManager
import app.exercise2.ExerciseRepository as ExerciseRepository2
import app.renmenex.RenmeNexViewModel
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import javax.inject.Singleton
import app.network.NetworkHandler
import account.UserAccessViewModel

@Module
class ExerciseModule {

    @Provides
    @Singleton
    fun provideExerciseAssetHelper(
        assetStreamHelper: ContentLoader,
        exerciseGroupHelper: ExerciseGroups
    ): ExerciseRepository {
        return ExerciseRepository(assetStreamHelper, exerciseGroupHelper)
    }

    @Provides
    @Singleton
    fun provideExerciseDownloadManager(
        app: Application,
        exerciseAssetHelper: ExerciseRepository,
        userManager: UserAccessViewModel,
        networkHandler: NetworkHandler,
        exerciseRepository: ExerciseDatabaseRepository
    ): ExerciseManager {
        // The constructor argument order differs from the parameter list: networkHandler comes
        // before exerciseRepository, and userManager comes last.
        return ExerciseManager(app, exerciseAssetHelper, networkHandler, exerciseRepository, userManager)
    }

    @Provides
    @Singleton
    fun provideExerciseGroupHelper(): ExerciseGroups {
        return ExerciseGroups()
    }

    @Provides
    @Singleton
    fun provideExerciseManager(
        exerciseDbManager: ExerciseManager,
        renmeNexManager: RenmeNexViewModel,
        serverAnalyticsManager: ExerciseAnalytics
    ): ExerciseRepository2 {
        return ExerciseRepository2(exerciseDbManager, renmeNexManager, serverAnalyticsManager)
    }

    @Provides
    @Singleton
    fun provideExerciseRepository(
        database: AppRoomDatabase
    ): ExerciseDatabaseRepository {
        // ExerciseDatabaseRepository is the app.dao.entry class, built directly on the Room
        // database.
        return ExerciseDatabaseRepository(database)
    }
}
