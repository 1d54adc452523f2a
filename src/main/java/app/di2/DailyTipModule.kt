/*
 * Wires the daily tip feature: TipViewModel combines TipSync for downloads, TipService for local
 * tip logic and ImageUploader for uploads. No binding here is scoped, so TipSync and TipService
 * each receive their own TipRepository, yet both repositories read the one singleton
 * AppRoomDatabase. DailyTipStorage is built from the encrypted preferences and AppRandom, and
 * TipService sits on top of it together with the user access view model.
 */
package app.di2

import android.app.Application
import account.UserAccessViewModel
import app.core.AppRandom
import app.dao.news.TipRepository
import app.network.NetworkHandler
import app.tip.TipViewModel
import app.prefs.EncryptedPrefs
import app.upload.DailyTipStorage
import app.upload.ImageUploader
import app.upload.TipService
import app.upload.TipSync
import dagger.Module
import dagger.Provides
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import app.files.FileManager

@Module
class DailyTipModule {

    @Provides
    fun provideDailyTipHandler(
        sharedPreferences: EncryptedPrefs,
        random: AppRandom
    ): DailyTipStorage {
        return DailyTipStorage(
            sharedPreferences,
            random
        )
    }

    @Provides
    fun provideTipDbHandler(
        app: Application,
        userManager: UserAccessViewModel,
        tipRepository: TipRepository,
        dailyTipHandler: DailyTipStorage
    ): TipService {
        return TipService(
            app,
            userManager,
            tipRepository,
            dailyTipHandler
        )
    }

    @Provides
    fun provideTipDownloadHandler(
        networkHandler: NetworkHandler,
        tipRepository: TipRepository,
    ): TipSync {
        return TipSync(
            networkHandler,
            tipRepository,
        )
    }

    /**
     * Each request builds a new TipViewModel with a fresh chain below it, including a new
     * DailyTipStorage.
     */
    @Provides
    fun provideTipSyncManager(
        tipDownloadHandler: TipSync,
        tipDbHandler: TipService,
        tipUploadHandler: ImageUploader
    ): TipViewModel{
        return TipViewModel(
            tipDownloadHandler,
            tipDbHandler,
            tipUploadHandler
        )
    }

    @Provides
    fun provideTipRepository(
        database: AppRoomDatabase
    ): TipRepository{
        return TipRepository(database)
    }

    @Provides
    fun provideTipUploadHandler(
        networkHandler: NetworkHandler,
        imageCompressor: FileManager
    ): ImageUploader {
        return ImageUploader(networkHandler, imageCompressor)
    }

}
