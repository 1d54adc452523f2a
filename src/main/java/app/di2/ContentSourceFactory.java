/*
 * Dagger factory for the RenmeNexPictureMerger. The constructor and create() only store the module
 * and three providers, so nothing is resolved until get() runs. Any error from resolving the
 * scanner, the repository or the preferences therefore surfaces at get(), not at construction.
 */
package app.di2;

import app.dao.exercise.ExerciseHistoryRepository;
import app.cytevex.RenmeNexPictureMerger;
import app.photocache.PhotoFileScanner;
import app.prefs.EncryptedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RenmeNexPictureMerger from RenmeNexModule using the photo file scanner, the
 * exercise history repository and the encrypted preferences. MediaFactory2 takes this type as a
 * dependency.
 */
public final class ContentSourceFactory implements Factory<RenmeNexPictureMerger> {
  private final RenmeNexModule module;

  private final Provider<PhotoFileScanner> firstProvider;

  private final Provider<ExerciseHistoryRepository> secondProvider;

  private final Provider<EncryptedPrefs> thirdProvider;

  public ContentSourceFactory(RenmeNexModule module, Provider<PhotoFileScanner> firstProvider,
      Provider<ExerciseHistoryRepository> secondProvider,
      Provider<EncryptedPrefs> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ContentSourceFactory create(RenmeNexModule module,
      Provider<PhotoFileScanner> firstProvider,
      Provider<ExerciseHistoryRepository> secondProvider,
      Provider<EncryptedPrefs> thirdProvider) {
    // Equivalent to the constructor; neither route touches the providers.
    return new ContentSourceFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Forwards its three arguments unchanged, in the order provideRenmeNexPictureMergeHandler
   * declares them.
   */
  public static RenmeNexPictureMerger provideContentSource(RenmeNexModule instance,
      PhotoFileScanner firstProvider, ExerciseHistoryRepository secondProvider,
      EncryptedPrefs thirdProvider) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRenmeNexPictureMergeHandler(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public RenmeNexPictureMerger get() {
    // Providers are resolved left to right: scanner, then repository, then preferences. If one
    // throws, the later ones are not asked and the module is not called. This class caches
    // nothing, so the module method runs again on every get().
    return provideContentSource(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
