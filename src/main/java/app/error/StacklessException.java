package app.error;

public abstract class StacklessException extends Exception  {
    /**
     * True only when Maven Surefire has set its class-path property, as it does during its test
     * runs.
     */
    protected static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Does not fill in a stack trace.
     *
     * @return {@code null}
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

    /**
     * Package-private, so only classes in app.error can extend this.
     */
    StacklessException() {
    }
}
