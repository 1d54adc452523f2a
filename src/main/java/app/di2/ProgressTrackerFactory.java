/*
 * Builds TipViewModel from TipSync, TipService and ImageUploader. get() resolves the three
 * providers in that order and passes the values to DailyTipModule.provideTipSyncManager through
 * provideProgressTracker.
 */
package app.di2;

import app.upload.ImageUploader;
import app.upload.TipService;
import app.upload.TipSync;
import app.tip.TipViewModel;

import javax.inject.Provider;

public final class ProgressTrackerFactory
    implements dagger.internal.Factory
{
  private final DailyTipModule dailyTipModule;

  private final Provider<TipSync> tipSync;

  /**
   * None of the three providers is resolved before get(), so building this factory requests no
   * TipService.
   */
  private final Provider<TipService> tipService;

  private final Provider<ImageUploader> imageUploader;

  public ProgressTrackerFactory(DailyTipModule dailyTipModule,
      Provider<TipSync> tipSyncProvider, Provider<TipService> tipServiceProvider,
      Provider<ImageUploader> imageUploaderProvider) {
    this.dailyTipModule = dailyTipModule;
    this.tipSync = tipSyncProvider;
    this.tipService = tipServiceProvider;
    this.imageUploader = imageUploaderProvider;
  }

  public static  ProgressTrackerFactory create(DailyTipModule dailyTipModule,
      Provider<TipSync> tipSyncProvider, Provider<TipService> tipServiceProvider,
      Provider<ImageUploader> imageUploaderProvider) {
    return new ProgressTrackerFactory(dailyTipModule, tipSyncProvider, tipServiceProvider, imageUploaderProvider);
  }

  public static TipViewModel provideProgressTracker(DailyTipModule instance,
      TipSync tipSync, TipService tipService, ImageUploader imageUploader) {
    // checkNotNullFromProvides throws NullPointerException when provideTipSyncManager returns
    // null.
    return (TipViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTipSyncManager(tipSync, tipService, imageUploader));
  }

  @Override
  public TipViewModel get() {
    // The providers are resolved left to right on each call; if one throws, the later ones and the
    // module method do not run.
    return provideProgressTracker(dailyTipModule, tipSync.get(), tipService.get(), imageUploader.get());
  }
}
