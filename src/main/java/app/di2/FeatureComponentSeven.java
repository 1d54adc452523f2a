/*
 * Empty ActivityInjector extension whose nested builder extends ActivityInjector.Builder and
 * nothing more.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentSeven extends ActivityInjector {
  interface FeatureComponentSevenBuilder extends ActivityInjector.Builder {}
}
