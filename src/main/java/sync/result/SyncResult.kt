package sync.result

import app.core.AppError
import tips.TipDetailsParams

/**
 * Sync outcomes: nothing, a failure with its AppError, tip details ready, or done.
 */
sealed class SyncResult {
    object Empty : SyncResult()
    class Failed(val error: AppError) : SyncResult()
    class Ready(val params: TipDetailsParams) : SyncResult()
    object Done : SyncResult()
}
