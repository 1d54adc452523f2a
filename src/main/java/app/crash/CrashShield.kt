package app.crash

import android.os.Handler
import android.os.Looper
import app.config.CrashReportingConfig
import app.logging.ErrorLogger
import app.logging.ErrorReporter
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    /**
     * Until enable is called, report does nothing, not even recording the object.
     */
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * Objects that have thrown while [CrashShield] was enabled.
     *
     * They are held weakly, so they can still be garbage collected.
     */
    private val shieldedObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * Whether [rethrowOnMainThread] actually rethrows; always false.
     */
    @JvmStatic
    fun shouldRethrow(): Boolean = false

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        // Membership uses equals and hashCode, as WeakHashMap does, not identity.
        return obj in shieldedObjects
    }

    /**
     * Records [obj] as shielded and reports [throwable].
     *
     * Does nothing unless [enable] was called. Afterwards [throwable] is
     * passed to [rethrowOnMainThread].
     */
    @JvmStatic
    fun report(throwable: Throwable?, obj: Any) {
        if (!enabled) {
            return
        }

        // Recorded even when reporting is disabled, so isShielded reflects every throw after
        // enable.
        shieldedObjects.add(obj)

        if (CrashReportingConfig.isReportingEnabled) {
            ErrorLogger.log(throwable)

            val reporter = ErrorReporter
            reporter.report(
                throwable = throwable,
                errorSource = ErrorReporter.Source.CrashShield,
            ).send()
        }

        // No-op while shouldRethrow returns false.
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (!shouldRethrow()) return
        Handler(Looper.getMainLooper()).post {
            // Surfaces on the main thread, not on the caller's thread.
            throw RuntimeException(throwable)
        }
    }
}
