package app.result

/**
 * Four fixed states (Idle, Loading, Done, Failed) as singletons, so when-checks over them can be
 * exhaustive.
 */
sealed class Status {
    object Idle: Status()
    object Loading: Status()
    object Done: Status()
    object Failed: Status()
}
