package di.provider;

import javax.inject.Provider;

/**
 * A thread-safe {@link Provider} implementation that memoizes the value returned from a specified
 * delegate. Synchronization is accomplished using the double-check idiom.
 *
 * @param <T> the type of instance that is stored, produced, and returned by this provider.
 */
public final class DoubleCheck<T> implements Provider<T> {
    /**
     * A private sentinel rather than null marks "not yet computed", so a delegate that returns
     * null has its null cached like any other value.
     */
    private static final Object UNINITIALIZED = new Object();

    /**
     * Both fields are volatile so the unsynchronized first read in get() sees a fully published
     * value. Without this, the double-check idiom is not safe.
     */
    private volatile Provider<T> delegate;
    private volatile Object value = UNINITIALIZED;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider.
     */
    public static <T> Provider<T> of(Provider<T> delegate) {
        dagger.internal.Preconditions.checkNotNull(delegate);
        // Returning an existing DoubleCheck as is avoids stacking two caches around the same
        // delegate.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<T>(delegate);
    }

    /**
     * Checks for circular dependencies by comparing a previous result to new result, and throwing
     * if they are not the same instance and the previous result wasn't the "uninitialized"
     * sentinel object.
     *
     * @param oldValue previously computed result
     * @param newValue newly computed result
     * @throws IllegalStateException if oldValue is not the "uninitialized" sentinel and is not the
     *     same as newValue. */
    public static Object checkRecursion(Object oldValue, Object newValue) {
        // True when a value was already stored. The check only throws for a stored value that is a
        // different instance from the new one.
        boolean isInitialized = oldValue != UNINITIALIZED;
        if (isInitialized && oldValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + oldValue
                            + " & "
                            + newValue
                            + ". This "
                            + "is likely due to a circular dependency.");
        }
        return newValue;
    }

    @Override
    public T get() {
        T result = (T) value;
        // This is the fast path. Once a value is stored, callers return it without taking the
        // lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // The value is read again under the lock because another thread may have stored it
                // between the first read and acquiring the monitor.
                result = (T) value;
                if (result == UNINITIALIZED) {
                    // If delegate.get() throws, nothing is stored and the delegate is kept, so the
                    // next call tries again.
                    T newValue = delegate.get();
                    value =
                            result =
                                    (T) checkRecursion(
                                            value,
                                            newValue);
                    /* Null out the reference to the provider. */
                    delegate = null;
                }
            }
        }

        return result;
    }
}
