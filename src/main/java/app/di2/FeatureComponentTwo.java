/*
 * Extends ActivityInjector without additions and nests a builder extending
 * ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentTwo extends ActivityInjector {
  interface FeatureComponentTwoBuilder extends ActivityInjector.Builder {}
}
