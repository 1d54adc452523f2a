package di.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A {@link FactoryProvider} of an unmodifiable {@link Map} of providers.
 */
abstract class MapFactory<K, V> implements FactoryProvider<Map<K, Provider<V>>> {

    /**
     * Wraps the map passed in without copying it, so a later change to that map shows through this
     * view.
     */
    private final Map<K, Provider<V>> map;

    MapFactory(Map<K, Provider<V>> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    /** Returns an unmodifiable view of the map this provider was created with. */
    final Map<K, Provider<V>> getMap() {
        return map;
    }

    /** An abstract builder for subclasses. */
    public abstract static class Builder<K, V> {

        final LinkedHashMap<K, Provider<V>> map;

        Builder(int size) {
            this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
        }

        /**
         * A repeated key replaces the earlier provider but keeps the key's original insertion
         * position.
         */
        Builder<K, V> putProvider(K key, Provider<V> providerOfValue) {
            map.put(
                    dagger.internal.Preconditions.checkNotNull(key, "key"),
                    dagger.internal.Preconditions.checkNotNull(providerOfValue, "provider"));
            return this;
        }
    }
}
