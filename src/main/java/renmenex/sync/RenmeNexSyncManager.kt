/*
 * Drives two repositories as one sync unit. It uploads them when a user is present, downloads
 * them, or uploads them and then clears their local data. After startObserving, a change in either
 * repository's LiveData starts a debounced upload.
 */
package renmenex.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.Debouncer
import app.core.Logger2
import app.dao.workout.UserViewModel
import renmenex.repository.BaseRepository
import renmenex.repository.RenmeNexImageSync
import renmenex.repository.RenmeNexRepository

class RenmeNexSyncManager(
        dataSyncRenmeNexHandler: RenmeNexRepository,
        dataSyncRenmeNexImagesHandler: RenmeNexImageSync,
        private val debounceHelper: Debouncer,
        private val userRepository: UserViewModel,
) {
    private val handlers: List<BaseRepository> =
            listOf(dataSyncRenmeNexHandler, dataSyncRenmeNexImagesHandler)

    private val observer = Observer<Any> {
        debounceHelper.debounce {
            syncIfLoggedIn()
        }
    }

    private suspend fun clearAllLocalData() {
        for (handler in handlers) {
            handler.clearLocalData()
        }
    }

    /**
     * One try wraps the whole loop, so a failure in the first handler skips the image handler. The
     * exception is logged and not rethrown, so callers go on to download or clear.
     */
    private suspend fun uploadAll() {
        try {
            for (handler in handlers) {
                handler.uploadRenmeNex()
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Exceptions here are not caught, so they reach the caller of sync.
     */
    private suspend fun downloadAll() {
        for (handler in handlers) {
            handler.downloadData()
        }
    }

    private fun observeHandlerData() {
        for (handler in handlers) {
            val data = handler.getRenmeNexLiveData()
            data?.observeForever(observer)
        }
    }

    private suspend fun syncIfLoggedIn() {
        // Sync only if the user is logged in.
        if (userRepository.user.value != null)
            uploadAll()
    }

    /**
     * The login check guards only the upload; downloadAll runs either way.
     */
    suspend fun sync() {
        syncIfLoggedIn()
        downloadAll()
    }

    suspend fun uploadThenClear() {
        // Clearing runs even when no user is logged in or the upload failed, because uploadAll
        // swallows errors.
        syncIfLoggedIn()
        clearAllLocalData()
    }

    fun startObserving() {
        observeHandlerData()
    }
}
