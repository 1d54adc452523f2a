package app.factory2;

import di.provider.FactoryProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get builds a new MapWrapper around whatever map the provider returns at that moment.
 */
public final class MapFactory implements FactoryProvider<MapWrapper> {
    private final Provider mapProvider;

    public MapFactory(Provider map) {
        this.mapProvider = map;
    }

    public static MapFactory create(Provider map) {
        return new MapFactory(map);
    }

    public static MapWrapper newInstance(Map map) {
        return new MapWrapper(map);
    }

    @Override
    public MapWrapper get() {
        return newInstance((Map) mapProvider.get());
    }
}
