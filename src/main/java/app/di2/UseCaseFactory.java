/*
 * Dagger factory for the RenmeNexViewModel, assembled from the exercise repository, the health
 * record repository, the picture manager and the statistics object. The picture manager is the
 * type MediaFactory2 supplies. Each get() resolves all four providers and delegates to the static
 * provideRenmeNexViewModel, so every request triggers a new module call.
 */
package app.di2;

import app.dao.journey.RenmeNexExerciseRepository;
import app.dao.journey.HealthRecordRepository;
import app.renmenex.RenmeNexViewModel;
import app.ralvotor.RenmeNexPictureManager;
import demo.RenmeNexStatistics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a RenmeNexViewModel through the module's provideRenmeNexManager. It only stores
 * providers, so no dependency is resolved until get() is called.
 */
public final class UseCaseFactory implements Factory<RenmeNexViewModel> {
  private final RenmeNexModule module;

  private final Provider<RenmeNexExerciseRepository> firstProvider;

  private final Provider<HealthRecordRepository> secondProvider;

  private final Provider<RenmeNexPictureManager> thirdProvider;

  private final Provider<RenmeNexStatistics> fourthProvider;

  public UseCaseFactory(RenmeNexModule module, Provider<RenmeNexExerciseRepository> firstProvider,
      Provider<HealthRecordRepository> secondProvider,
      Provider<RenmeNexPictureManager> thirdProvider,
      Provider<RenmeNexStatistics> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static UseCaseFactory create(RenmeNexModule module,
      Provider<RenmeNexExerciseRepository> firstProvider,
      Provider<HealthRecordRepository> secondProvider,
      Provider<RenmeNexPictureManager> thirdProvider,
      Provider<RenmeNexStatistics> fourthProvider) {
    // Equivalent to the constructor; either route only captures the providers and resolves none of
    // them.
    return new UseCaseFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Static form for callers that already hold resolved instances. The arguments are passed
   * positionally in the order provideRenmeNexManager declares them.
   */
  public static RenmeNexViewModel provideRenmeNexViewModel(RenmeNexModule instance,
      RenmeNexExerciseRepository firstProvider, HealthRecordRepository secondProvider,
      RenmeNexPictureManager thirdProvider, RenmeNexStatistics fourthProvider) {
    // A null module result raises a NullPointerException here, so consumers never receive null
    // from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRenmeNexManager(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public RenmeNexViewModel get() {
    // Resolution order is exercise repository, health records, picture manager, then statistics. A
    // throw from an earlier provider means the later ones are never asked and the module is not
    // called.
    return provideRenmeNexViewModel(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
