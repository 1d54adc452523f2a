/*
 * Memberless ActivityInjector subtype whose nested builder extends ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentFive extends ActivityInjector {
  interface FeatureComponentFiveBuilder extends ActivityInjector.Builder {}
}
