/*
 * Supplies ImageUploader by handing a NetworkHandler and a FileManager, each fetched from its
 * provider, to DailyTipModule.provideTipUploadHandler.
 */
package app.di2;

import app.files.FileManager;
import app.network.NetworkHandler;
import app.upload.ImageUploader;

import javax.inject.Provider;

public final class ReminderFactory
    implements dagger.internal.Factory
{
  private final DailyTipModule dailyTipModule;

  private final Provider<NetworkHandler> networkHandler;

  /**
   * Both providers stay unresolved until get(), so creating this factory requests neither
   * dependency.
   */
  private final Provider<FileManager> fileManager;

  public ReminderFactory(DailyTipModule dailyTipModule,
      Provider<NetworkHandler> networkHandlerProvider, Provider<FileManager> fileManagerProvider) {
    this.dailyTipModule = dailyTipModule;
    this.networkHandler = networkHandlerProvider;
    this.fileManager = fileManagerProvider;
  }

  public static  ReminderFactory create(DailyTipModule dailyTipModule,
      Provider<NetworkHandler> networkHandlerProvider, Provider<FileManager> fileManagerProvider) {
    return new ReminderFactory(dailyTipModule, networkHandlerProvider, fileManagerProvider);
  }

  public static ImageUploader provideReminder(DailyTipModule instance,
      NetworkHandler networkHandler, FileManager fileManager) {
    // A null from provideTipUploadHandler surfaces as a NullPointerException, never as a null
    // ImageUploader.
    return (ImageUploader) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTipUploadHandler(networkHandler, fileManager));
  }

  @Override
  public ImageUploader get() {
    // NetworkHandler is resolved before FileManager, and each call repeats both lookups and the
    // module call.
    return provideReminder(dailyTipModule, networkHandler.get(), fileManager.get());
  }
}
