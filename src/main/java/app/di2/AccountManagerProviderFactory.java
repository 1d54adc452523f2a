/*
 * Builds AccountManager instances by resolving nine dependencies from injected providers and
 * handing them, together with the stored UserModule, to its provideUserCredentialsManager method.
 * The constructor and create only store the module and the providers, so nothing is resolved until
 * get runs. Each get pulls one value from every provider and delegates to the static
 * provideInstance, so both routes share the same non-null check on the module's result. This class
 * caches no AccountManager between calls.
 */
package app.di2;

import android.app.Application;

import account.AccountManager;
import app.auth.EmailAuthService;
import app.auth.FacebookAuthService;
import app.auth.SocialLoginRepository;
import app.dao.workout.AuthTokenStore;
import app.dao.workout.UserViewModel;
import app.network.NetworkHandler;
import app.profile2.ProfileRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import renmenex.sync.RenmeNexSyncManager;

import javax.inject.Provider;

public final class AccountManagerProviderFactory implements FactoryProvider<AccountManager> {
  /**
   * Module whose provideUserCredentialsManager does the actual construction. It is dereferenced
   * only inside provideInstance, so a null module shows up as a NullPointerException at the first
   * get rather than at construction.
   */
  private final UserModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<AuthTokenStore> authTokenStoreProvider;

  private final Provider<RenmeNexSyncManager> renmeNexSyncManagerProvider;

  private final Provider<EmailAuthService> emailAuthServiceProvider;

  private final Provider<SocialLoginRepository> socialAuthServiceProvider;

  private final Provider<FacebookAuthService> fbLoginHandlerProvider;

  /**
   * Stores the module and the nine providers as given without calling any of them, so building the
   * factory resolves nothing in the dependency graph.
   */
  public AccountManagerProviderFactory(UserModule component,
      Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<RenmeNexSyncManager> renmeNexSyncManagerProvider,
      Provider<EmailAuthService> emailAuthServiceProvider,
      Provider<SocialLoginRepository> socialAuthServiceProvider,
      Provider<FacebookAuthService> fbLoginHandlerProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.renmeNexSyncManagerProvider = renmeNexSyncManagerProvider;
    this.emailAuthServiceProvider = emailAuthServiceProvider;
    this.socialAuthServiceProvider = socialAuthServiceProvider;
    this.fbLoginHandlerProvider = fbLoginHandlerProvider;
  }

  /**
   * Static counterpart of the constructor; it adds no checks.
   */
  public static AccountManagerProviderFactory create(UserModule component,
      Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<RenmeNexSyncManager> renmeNexSyncManagerProvider,
      Provider<EmailAuthService> emailAuthServiceProvider,
      Provider<SocialLoginRepository> socialAuthServiceProvider,
      Provider<FacebookAuthService> fbLoginHandlerProvider) {
    return new AccountManagerProviderFactory(component, applicationProvider, profileRepositoryProvider, userViewModelProvider, networkHandlerProvider, authTokenStoreProvider, renmeNexSyncManagerProvider, emailAuthServiceProvider, socialAuthServiceProvider, fbLoginHandlerProvider);
  }

  /**
   * Usable without a factory instance when every dependency is already at hand, and the parameter
   * order matches the module method. Preconditions.checkNotNull throws NullPointerException if the
   * module returns null, so callers never receive a null AccountManager.
   */
  public static AccountManager provideInstance(UserModule component, Application application,
      ProfileRepository profileRepository, UserViewModel userViewModel,
      NetworkHandler networkHandler, AuthTokenStore authTokenStore,
      RenmeNexSyncManager renmeNexSyncManager, EmailAuthService emailAuthService,
      SocialLoginRepository socialAuthService, FacebookAuthService fbLoginHandler) {
    return Preconditions.checkNotNull(component.provideUserCredentialsManager(application, profileRepository, userViewModel, networkHandler, authTokenStore, renmeNexSyncManager, emailAuthService, socialAuthService, fbLoginHandler));
  }

  @Override
  public AccountManager get() {
    // Java evaluates these arguments left to right, so the providers are queried from
    // applicationProvider through fbLoginHandlerProvider. If one throws, the later ones are not
    // called and the module is never invoked.
    return provideInstance(this.component, this.applicationProvider.get(), this.profileRepositoryProvider.get(), this.userViewModelProvider.get(), this.networkHandlerProvider.get(), this.authTokenStoreProvider.get(), this.renmeNexSyncManagerProvider.get(), this.emailAuthServiceProvider.get(), this.socialAuthServiceProvider.get(), this.fbLoginHandlerProvider.get());
  }
}
