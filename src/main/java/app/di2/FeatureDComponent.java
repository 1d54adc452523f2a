/*
 * Raw AndroidInjector interface with an empty Builder extending AndroidInjector.Factory; it
 * declares no members.
 */
package app.di2;

public interface FeatureDComponent extends dagger.android.AndroidInjector
{
  interface Builder extends dagger.android.AndroidInjector.Factory
  {
  }
}
