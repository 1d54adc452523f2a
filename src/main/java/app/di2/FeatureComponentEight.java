/*
 * ActivityInjector subtype that adds no members; its nested builder extends
 * ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentEight extends ActivityInjector {
  interface FeatureComponentEightBuilder extends ActivityInjector.Builder {}
}
