/*
 * Dagger factory for the RenmeNexPictureManager. The constructor and create() only capture the
 * module and five providers. get() resolves all five on every call and delegates to provideMedia,
 * so whatever providers are passed in decide whether each call sees fresh or shared dependencies.
 * This class keeps no instance between calls.
 */
package app.di2;

import android.app.Application;
import app.dao.exercise.ExerciseHistoryRepository;
import app.files.FileManager;
import app.ralvotor.RenmeNexPictureManager;
import app.cytevex.RenmeNexPictureMerger;
import app.storage.PhotoFileManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RenmeNexPictureManager from RenmeNexModule, which needs five inputs. Its merger
 * and history repository are the same types that ContentSourceFactory and DatabaseDaoFactory
 * supply.
 */
public final class MediaFactory2 implements Factory<RenmeNexPictureManager> {
  private final RenmeNexModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Named by its position as the second module argument; it holds the exercise history repository
   * provider.
   */
  private final Provider<ExerciseHistoryRepository> secondProvider;

  private final Provider<RenmeNexPictureMerger> thirdProvider;

  private final Provider<PhotoFileManager> fourthProvider;

  private final Provider<FileManager> fifthProvider;

  public MediaFactory2(RenmeNexModule module, Provider<Application> applicationProvider,
      Provider<ExerciseHistoryRepository> secondProvider,
      Provider<RenmeNexPictureMerger> thirdProvider, Provider<PhotoFileManager> fourthProvider,
      Provider<FileManager> fifthProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static MediaFactory2 create(RenmeNexModule module,
      Provider<Application> applicationProvider,
      Provider<ExerciseHistoryRepository> secondProvider,
      Provider<RenmeNexPictureMerger> thirdProvider, Provider<PhotoFileManager> fourthProvider,
      Provider<FileManager> fifthProvider) {
    // Takes the same six arguments, in the same order, as the constructor, and only wraps them.
    return new MediaFactory2(module, applicationProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Arguments go positionally to provideRenmeNexPictureManager: the application, then the history
   * repository, the merger, the photo file manager and the file manager.
   */
  public static RenmeNexPictureManager provideMedia(RenmeNexModule instance,
      Application application, ExerciseHistoryRepository secondProvider,
      RenmeNexPictureMerger thirdProvider, PhotoFileManager fourthProvider,
      FileManager fifthProvider) {
    // checkNotNullFromProvides throws a NullPointerException if provideRenmeNexPictureManager
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenmeNexPictureManager(application, secondProvider, thirdProvider, fourthProvider, fifthProvider));
  }

  @Override
  public RenmeNexPictureManager get() {
    // Java evaluates these arguments left to right: application, repository, merger, photo file
    // manager, then file manager. An exception from any provider aborts get() before the later
    // providers or the module are reached.
    return provideMedia(module, applicationProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
