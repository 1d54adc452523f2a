package app.di2;

import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond b_2, and its Builder adds nothing to b_2.a_2.
 */
public interface FeatureComponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {

    }
}
