/*
 * Builds ProfileRepository values by passing a ContentLoader from its provider to
 * UserModule.provideUserAssetHelper; null results are rejected.
 */
package app.di2;

import app.content2.ContentLoader;
import app.profile2.ProfileRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileRepositoryProviderFactory implements FactoryProvider<ProfileRepository> {
  private final UserModule component;

  private final Provider<ContentLoader> contentLoaderProvider;

  public ProfileRepositoryProviderFactory(UserModule component,
      Provider<ContentLoader> contentLoaderProvider) {
    this.component = component;
    this.contentLoaderProvider = contentLoaderProvider;
  }

  public static ProfileRepositoryProviderFactory create(UserModule component,
      Provider<ContentLoader> contentLoaderProvider) {
    return new ProfileRepositoryProviderFactory(component, contentLoaderProvider);
  }

  /**
   * Static path for callers that hold a ContentLoader; a null from the module throws
   * NullPointerException.
   */
  public static ProfileRepository provideInstance(UserModule component,
      ContentLoader contentLoader) {
    return Preconditions.checkNotNull(component.provideUserAssetHelper(contentLoader));
  }

  @Override
  public ProfileRepository get() {
    // Resolves the ContentLoader on each call. ProfileRepository is the type that
    // AccountManagerProviderFactory and UserAccessViewModelProviderFactory accept through their
    // providers.
    return provideInstance(this.component, this.contentLoaderProvider.get());
  }
}
