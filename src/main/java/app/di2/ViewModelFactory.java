/*
 * Dagger factory that builds the RenmeNexSyncManager through DataSyncModule.provideDataSyncManager
 * from a RenmeNexRepository, a RenmeNexImageSync, a Debouncer and a UserViewModel. The fields and
 * create() only hold providers. get() resolves them in declaration order and forwards them through
 * the static provideViewModel, once per call.
 */
package app.di2;

import app.core.Debouncer;
import app.dao.workout.UserViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import renmenex.repository.RenmeNexImageSync;
import renmenex.repository.RenmeNexRepository;
import renmenex.sync.RenmeNexSyncManager;
import javax.inject.Provider;

/**
 * Supplies the RenmeNexSyncManager from DataSyncModule. Its second input is the
 * RenmeNexImageSync type that PresenterFactory builds, so that chain is resolved before the
 * module call.
 */
public final class ViewModelFactory implements Factory<RenmeNexSyncManager> {
  private final DataSyncModule module;

  private final Provider<RenmeNexRepository> firstProvider;

  private final Provider<RenmeNexImageSync> secondProvider;

  private final Provider<Debouncer> thirdProvider;

  private final Provider<UserViewModel> fourthProvider;

  public ViewModelFactory(DataSyncModule module, Provider<RenmeNexRepository> firstProvider,
      Provider<RenmeNexImageSync> secondProvider, Provider<Debouncer> thirdProvider,
      Provider<UserViewModel> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ViewModelFactory create(DataSyncModule module,
      Provider<RenmeNexRepository> firstProvider, Provider<RenmeNexImageSync> secondProvider,
      Provider<Debouncer> thirdProvider, Provider<UserViewModel> fourthProvider) {
    return new ViewModelFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static RenmeNexSyncManager provideViewModel(DataSyncModule instance,
      RenmeNexRepository firstProvider, RenmeNexImageSync secondProvider,
      Debouncer thirdProvider, UserViewModel fourthProvider) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSyncManager(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public RenmeNexSyncManager get() {
    // The image sync provider is asked second. A failure while resolving it stops get() before the
    // debouncer and the user view model are resolved and before the module is called.
    return provideViewModel(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
