/*
 * Models a sync failure whose one case carries the causing AppError.
 */
package sync.outcome

import app.core.AppError

sealed class SyncFailure {
    class Error(val error: AppError) : SyncFailure()
}
