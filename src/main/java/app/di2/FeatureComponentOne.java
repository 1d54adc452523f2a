/*
 * ActivityInjector subtype with no members of its own, plus a builder extending
 * ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentOne extends ActivityInjector {
  interface FeatureComponentOneBuilder extends ActivityInjector.Builder {}
}
