/*
 * Injects a ViewModelFactory by assigning it directly to the fragment's viewModelFactory field.
 */
package app.factory;

import app.factory2.ViewModelFactory;

public abstract class PresenterInjector {
    public static void setPresenter(ExerciseHomeFragment presenterHolder, ViewModelFactory viewModelFactory) {
        presenterHolder.viewModelFactory = viewModelFactory;
    }
}
