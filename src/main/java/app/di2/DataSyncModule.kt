package app.di2

import app.core.Debouncer
import app.dao.workout.UserViewModel
import app.ralvotor.RenmeNexPictureManager
import app.renmenex.RenmeNexViewModel
import app.network.NetworkHandler
import dagger.Module
import dagger.Provides
import renmenex.repository.RenmeNexImageSync
import renmenex.repository.RenmeNexRepository
import renmenex.sync.RenmeNexSyncManager

@Module
class DataSyncModule {

    /**
     * This handler gets a newly built RenmeNexViewModel, which in turn builds the full health-log
     * chain.
     */
    @Provides
    fun provideDataSyncRenmeNexHandler(
        networkHandler: NetworkHandler,
        renmeNexManager: RenmeNexViewModel
    ): RenmeNexRepository{
        return RenmeNexRepository(
            networkHandler,
            renmeNexManager
        )
    }

    /**
     * This is a separate RenmeNexPictureManager from the one inside the RenmeNexViewModel above,
     * since neither binding is scoped.
     */
    @Provides
    fun provideDataSyncRenmeNexImagesHandler(
        networkHandler: NetworkHandler,
        renmeNexImageManager: RenmeNexPictureManager
    ): RenmeNexImageSync{
        return RenmeNexImageSync(
            networkHandler,
            renmeNexImageManager
        )
    }

    @Provides
    fun provideDataSyncManager(
        dataSyncRenmeNexHandler: RenmeNexRepository,
        dataSyncRenmeNexImagesHandler: RenmeNexImageSync,
        debounceHelper: Debouncer,
        userRepository: UserViewModel
    ): RenmeNexSyncManager{
        return RenmeNexSyncManager(
            dataSyncRenmeNexHandler,
            dataSyncRenmeNexImagesHandler,
            debounceHelper,
            userRepository
        )
    }

}
