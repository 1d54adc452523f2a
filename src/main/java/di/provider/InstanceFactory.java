package di.provider;

/**
 * A {@link FactoryProvider} implementation that returns the {@code T} instance
 * specified at construction time.
 *
 * @param <T> the type of instance to return.
 */
public final class InstanceFactory<T> implements FactoryProvider<T> {

    /**
     * Built directly through the private constructor, so it bypasses the non-null check in of().
     */
    private static final InstanceFactory<Object> NULL_INSTANCE = new InstanceFactory<>(null);

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /** Returns an instance factory with a non-null {@code instance}. */
    public static <T> FactoryProvider<T> of(T instance) {
        // Null is rejected here, so every factory made through of() returns the same non-null
        // instance on each get().
        return new InstanceFactory<T>(dagger.internal.Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
