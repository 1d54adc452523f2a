/*
 * Builds RenmeNexStatistics from five inputs: the Application, a RenmeNexExerciseRepository, a
 * HealthRecordRepository, a RenmeNexPictureManager and DemoContent. The constructor and create
 * only store the module and the five providers. get() resolves them in declaration order and
 * passes them to the static provideVideoLibrary. No field holds the result, so each get() repeats
 * every lookup and the module call.
 */
package app.di2;

import android.app.Application;

import app.dao.journey.RenmeNexExerciseRepository;
import app.dao.journey.HealthRecordRepository;
import app.ralvotor.RenmeNexPictureManager;
import demo.DemoContent;
import demo.RenmeNexStatistics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RenmeNexStatistics via RenmeNexModule.provideRenmeNexDataHandler. Its
 * RenmeNexExerciseRepository and DemoContent inputs are the types RoomDaoFactory2 and
 * ConfigFactory return.
 */
public final class VideoLibraryFactory implements Factory {
  private final RenmeNexModule module;

  private final Provider<Application> applicationProvider;

  /**
   * remoteProvider supplies the RenmeNexExerciseRepository that the module receives as handler.
   */
  private final Provider<RenmeNexExerciseRepository> remoteProvider;

  /**
   * daoProvider supplies the HealthRecordRepository, which the module receives as settings.
   */
  private final Provider<HealthRecordRepository> daoProvider;

  /**
   * analyticsProvider supplies the RenmeNexPictureManager, which the module receives as dbHandler.
   */
  private final Provider<RenmeNexPictureManager> analyticsProvider;

  /**
   * clockProvider supplies the DemoContent, which is passed last and received as demoHandler.
   */
  private final Provider<DemoContent> clockProvider;

  public VideoLibraryFactory(RenmeNexModule module, Provider<Application> applicationProvider,
      Provider<RenmeNexExerciseRepository> remoteProvider,
      Provider<HealthRecordRepository> daoProvider,
      Provider<RenmeNexPictureManager> analyticsProvider,
      Provider<DemoContent> clockProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.remoteProvider = remoteProvider;
    this.daoProvider = daoProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  public static VideoLibraryFactory create(RenmeNexModule module,
      Provider<Application> applicationProvider,
      Provider<RenmeNexExerciseRepository> remoteProvider,
      Provider<HealthRecordRepository> daoProvider,
      Provider<RenmeNexPictureManager> analyticsProvider,
      Provider<DemoContent> clockProvider) {
    return new VideoLibraryFactory(module, applicationProvider, remoteProvider, daoProvider, analyticsProvider, clockProvider);
  }

  /**
   * Arguments pass positionally to the module, and the result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static RenmeNexStatistics provideVideoLibrary(RenmeNexModule module, Application context,
      RenmeNexExerciseRepository handler, HealthRecordRepository settings,
      RenmeNexPictureManager dbHandler, DemoContent demoHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideRenmeNexDataHandler(context, handler, settings, dbHandler, demoHandler));
  }

  @Override
  public RenmeNexStatistics get() {
    // A provider that throws stops the later providers from being resolved, and the module is not
    // called for that get().
    return provideVideoLibrary(module, applicationProvider.get(), remoteProvider.get(), daoProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

}
