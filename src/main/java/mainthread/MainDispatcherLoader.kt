/*
 * Builds the main-thread dispatcher over a Handler on the main looper and prefers an async
 * Handler, which it gets by reflection through the API that the platform version offers.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching turns any failure while building, including reflection errors that createHandler
 * does not catch, into a null main instead of an exception.
 */
@JvmField
val main: MainDispatcherBase? = runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    // Older platforms only offer the async flag through a hidden constructor.
    try {
        return Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        // Fallback to sync handler
    }

    return Handler(looper)
}
