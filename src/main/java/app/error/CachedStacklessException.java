package app.error;

/**
 * An Exception which has no message or stack trace.
 */
public final class CachedStacklessException extends StacklessException {

    private static final CachedStacklessException instance = new CachedStacklessException();

    /**
     * Sets the empty stack trace on the shared instance
     */
    static {
        // Gives the shared instance a zero-length trace, so printing it shows no frames.
        instance.setStackTrace(EMPTY_STACK_TRACE);
    }

    /**
     * Returns the shared instance of the exception, or a new instance during test runs.
     *
     * @return instance of exception
     */
    public static CachedStacklessException getInstance() {
        // Outside test runs every caller gets the same object, so it must carry no per-call state.
        if (isTestRun) {
            return new CachedStacklessException();
        } else {
            return instance;
        }
    }

    private CachedStacklessException() {
    }
}
