/*
 * ActivityInjector subtype with no added members; the nested builder extends
 * ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentThree extends ActivityInjector {
  interface FeatureComponentThreeBuilder extends ActivityInjector.Builder {}
}
