package di.provider;

import java.util.Map;

import javax.inject.Provider;

/** A {@link FactoryProvider} of an unmodifiable {@link Map} of providers. */
public final class MapProvider<K, V> extends MapFactory<K, V> {

    private MapProvider(Map<K, Provider<V>> map) {
        super(map);
    }

    /**
     * Returns a new builder to construct a {@link MapProvider}.
     *
     * @param size the expected size of the map to be constructed.
     */
    public static <K, V> MapProviderBuilder<K, V> builder(int size) {
        // The size is only the expected entry count passed on to the underlying map. It does not
        // limit how many entries can be put.
        return new MapProviderBuilder<K, V>(size);
    }

    @Override
    public Map<K, Provider<V>> get() {
        // Returns the same unmodifiable view on every call rather than a new map.
        return getMap();
    }

    /** A builder for {@link MapProvider} instances. */
    public static final class MapProviderBuilder<K, V> extends MapFactory.Builder<K, V> {

        private MapProviderBuilder(int size) {
            super(size);
        }

        /** Return a new {@link MapProvider} instance. */
        public MapProvider<K, V> build() {
            // Hands over the builder's own map without copying. Entries put through this builder
            // after build() also appear in the built provider.
            return new MapProvider<K, V>(map);
        }

        /**
         * Re-declared so chained calls keep the MapProviderBuilder type and can end with build().
         */
        public MapProviderBuilder<K, V> put(K key, Provider<V> providerOfValue) {
            super.putProvider(key, providerOfValue);
            return this;
        }
    }
}
