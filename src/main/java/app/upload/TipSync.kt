package app.upload

import app.core.Logger2
import app.dao.news.TipRepository
import app.network.NetworkHandler
import tips.mapping.toTipDbs

/**
 * The `TipSync` class is responsible for synchronizing tips between the backend server and
 * a local repository. It fetches the latest tips from the backend and stores them locally,
 * replacing any existing data in the local repository.
 *
 * The class uses `NetworkHandler` to handle network requests and `TipRepository` for local
 * repository management.
 *
 * ### Responsibilities:
 * - **Fetch Tips:** Retrieves the most recent list of tips from the backend.
 * - **Update Local Repository:** Clears existing tips in the repository and inserts the newly fetched tips.
 *
 * ### Constructor Parameters:
 * @param networkHandler Handles API communication for fetching tip data.
 * @param tipRepository Manages the persistence of tips in the local storage.
 */
class TipSync(
    private val networkHandler: NetworkHandler,
    private val tipRepository: TipRepository,
) {
    /**
     * Synchronizes tips between the backend and the local repository.
     *
     * This method fetches the latest list of tips from the backend API, clears the
     * existing tips in the local repository, and saves the newly fetched tips.
     *
     * Any exception during the process is caught and logged using `Logger2.logError`.
     */
    suspend fun syncTips() {
        try {
            val tips = networkHandler.execute {
                getTips()
            }
            // Clearing runs only after the request returns, so a thrown request leaves the stored
            // tips in place. If the request returns null, the store is left empty.
            tipRepository.clearTips()
            tips?.let {
                tipRepository.saveTips(it.toTipDbs())
            }
        } catch (e: Exception) {
            // Every exception is logged and swallowed, including ones from clearTips and saveTips,
            // so callers cannot tell whether the sync succeeded. A failure in saveTips leaves the
            // store cleared.
            Logger2.logError("", "", e)
        }
    }
}
