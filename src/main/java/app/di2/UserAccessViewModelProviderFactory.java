/*
 * Creates UserAccessViewModel values from an Application, a ProfileRepository and a UserViewModel
 * through UserModule.provideUserManager. The constructor and create store the providers, and each
 * get resolves them left to right. provideInstance rejects a null result.
 */
package app.di2;

import android.app.Application;

import account.UserAccessViewModel;
import app.dao.workout.UserViewModel;
import app.profile2.ProfileRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAccessViewModelProviderFactory implements FactoryProvider<UserAccessViewModel> {
  private final UserModule component;

  private final Provider<Application> applicationProvider;

  /**
   * Takes the ProfileRepository type that ProfileRepositoryProviderFactory produces.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public UserAccessViewModelProviderFactory(UserModule component,
      Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static UserAccessViewModelProviderFactory create(UserModule component,
      Provider<Application> applicationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new UserAccessViewModelProviderFactory(component, applicationProvider, profileRepositoryProvider, userViewModelProvider);
  }

  /**
   * Usable directly when all three inputs are at hand. The order application, profileRepository,
   * userViewModel matches provideUserManager, and a null return throws NullPointerException.
   */
  public static UserAccessViewModel provideInstance(UserModule component, Application application,
      ProfileRepository profileRepository, UserViewModel userViewModel) {
    return Preconditions.checkNotNull(component.provideUserManager(application, profileRepository, userViewModel));
  }

  @Override
  public UserAccessViewModel get() {
    // A failing lookup stops the remaining ones and the module call.
    // ExerciseManagerProviderFactory takes this UserAccessViewModel type through its own provider.
    return provideInstance(this.component, this.applicationProvider.get(), this.profileRepositoryProvider.get(), this.userViewModelProvider.get());
  }
}
