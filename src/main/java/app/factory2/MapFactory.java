package app.factory2;

import di.provider.FactoryProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get builds a new ViewModelFactory around whatever map the provider returns at that moment.
 */
public final class MapFactory implements FactoryProvider<ViewModelFactory> {
    private final Provider mapProvider;

    public MapFactory(Provider map) {
        this.mapProvider = map;
    }

    public static MapFactory create(Provider map) {
        return new MapFactory(map);
    }

    public static ViewModelFactory newInstance(Map map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return newInstance((Map) mapProvider.get());
    }
}
