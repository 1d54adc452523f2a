/*
 * Declares no members beyond ActivityInjector; its nested builder extends
 * ActivityInjector.Builder.
 */
package app.di2;

import injection.ActivityInjector;

public interface FeatureComponentSix extends ActivityInjector {
  interface FeatureComponentSixBuilder extends ActivityInjector.Builder {}
}
