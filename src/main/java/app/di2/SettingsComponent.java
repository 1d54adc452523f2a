package app.di2;

import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond AndroidInjector, and its Builder adds nothing to AndroidInjector.Factory.
 */
public interface SettingsComponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {

    }
}
