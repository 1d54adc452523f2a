package sync.outcome

/**
 * Lists the four states of a sync, each one a singleton.
 */
sealed class SyncStatus {
    object Idle : SyncStatus()
    object Running : SyncStatus()
    object Paused : SyncStatus()
    object Finished : SyncStatus()
}
