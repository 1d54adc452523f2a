package app.di2;

import dagger.android.AndroidInjector;

/**
 * Adds no members to AndroidInjector, and its Builder adds none to AndroidInjector.Factory.
 */
public interface SubcomponentR1 extends AndroidInjector {

  public interface Builder extends AndroidInjector.Factory {
  }
}
