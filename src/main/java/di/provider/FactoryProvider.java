package di.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implemented by the factories of this package.
 */
public interface FactoryProvider<T> extends Provider<T> {}
