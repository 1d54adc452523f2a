package app.error;

/**
 * Application level exception
 */
public final class AppException extends Exception {
    /**
     * AppException
     *
     * @param msg error message
     */
    public AppException(String msg) {
        super(msg);
    }

    /**
     * AppException
     *
     * @param cause Throwable
     */
    public AppException(Throwable cause) {
        // Throwable sets the message to cause.toString(), or leaves it null when cause is null.
        super(cause);
    }

    /**
     * AppException
     */
    public AppException() {
        super();
    }
}
