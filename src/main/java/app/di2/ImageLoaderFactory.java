/*
 * Supplies TipService to the Dagger graph. get() resolves the Application, UserAccessViewModel,
 * TipRepository and DailyTipStorage providers in that order. It passes the four values to
 * DailyTipModule.provideTipDbHandler through the static provideImageLoader, which lets the same
 * construction run with plain values instead of providers. The constructor and create only store
 * references.
 */
package app.di2;

import android.app.Application;

import account.UserAccessViewModel;
import app.upload.DailyTipStorage;
import app.upload.TipService;
import app.dao.news.TipRepository;

import javax.inject.Provider;

public final class ImageLoaderFactory
    implements dagger.internal.Factory
{
  private final DailyTipModule dailyTipModule;

  private final Provider<Application> application;

  private final Provider<UserAccessViewModel> userAccessViewModel;

  private final Provider<TipRepository> tipRepository;

  /**
   * All four providers are held unresolved; none is queried before get().
   */
  private final Provider<DailyTipStorage> dailyTipStorage;

  public ImageLoaderFactory(DailyTipModule dailyTipModule,
      Provider<Application> applicationProvider,
      Provider<UserAccessViewModel> userAccessViewModelProvider,
      Provider<TipRepository> tipRepositoryProvider,
      Provider<DailyTipStorage> dailyTipStorageProvider) {
    this.dailyTipModule = dailyTipModule;
    this.application = applicationProvider;
    this.userAccessViewModel = userAccessViewModelProvider;
    this.tipRepository = tipRepositoryProvider;
    this.dailyTipStorage = dailyTipStorageProvider;
  }

  public static  ImageLoaderFactory create(
      DailyTipModule dailyTipModule, Provider<Application> applicationProvider,
      Provider<UserAccessViewModel> userAccessViewModelProvider,
      Provider<TipRepository> tipRepositoryProvider,
      Provider<DailyTipStorage> dailyTipStorageProvider) {
    return new ImageLoaderFactory(dailyTipModule, applicationProvider, userAccessViewModelProvider, tipRepositoryProvider, dailyTipStorageProvider);
  }

  public static TipService provideImageLoader(DailyTipModule instance,
      Application application, UserAccessViewModel userAccessViewModel,
      TipRepository tipRepository, DailyTipStorage dailyTipStorage) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so
    // injecting a null TipService fails at this point.
    return (TipService) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTipDbHandler(application, userAccessViewModel, tipRepository, dailyTipStorage));
  }

  @Override
  public TipService get() {
    // The argument order matches provideTipDbHandler's parameters. A provider that throws stops
    // construction before the module method runs.
    return provideImageLoader(dailyTipModule, application.get(), userAccessViewModel.get(), tipRepository.get(), dailyTipStorage.get());
  }
}
