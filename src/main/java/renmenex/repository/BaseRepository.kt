/*
 * Repository contract: clear, download and upload local data via the shared network handler, and
 * expose it as LiveData.
 */
package renmenex.repository

import androidx.lifecycle.LiveData
import app.network.NetworkHandler

abstract class BaseRepository(protected val networkHandler: NetworkHandler) {
    abstract suspend fun clearLocalData()
    abstract suspend fun downloadData()
    abstract fun getRenmeNexLiveData(): LiveData<*>
    abstract suspend fun uploadRenmeNex()
}
