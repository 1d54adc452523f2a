/*
 * Adds nothing to ActivityInjector; its nested builder only extends ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentFour extends ActivityInjector {
  interface FeatureComponentFourBuilder extends ActivityInjector.Builder {}
}
