package app.di2;

import dagger.android.AndroidInjector;

/**
 * Adds no members to b_2, and its Builder adds none to b_2.a_2.
 */
public interface SubcomponentV0 extends AndroidInjector {

  public interface Builder extends AndroidInjector.Factory {
  }
}
