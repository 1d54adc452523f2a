/*
 * Returns ExerciseGroups values from ExerciseModule.provideExerciseGroupHelper, which needs no
 * arguments, and throws NullPointerException if that method yields null.
 */
package app.di2;

import app.exercises.ExerciseGroups;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

public final class ExerciseGroupsProviderFactory implements FactoryProvider<ExerciseGroups> {
  private final ExerciseModule component;

  public ExerciseGroupsProviderFactory(ExerciseModule component) {
    this.component = component;
  }

  public static ExerciseGroupsProviderFactory create(ExerciseModule component) {
    return new ExerciseGroupsProviderFactory(component);
  }

  public static ExerciseGroups provideInstance(ExerciseModule component) {
    return Preconditions.checkNotNull(component.provideExerciseGroupHelper());
  }

  @Override
  public ExerciseGroups get() {
    // Every call invokes the module method again, and this class keeps no instance between calls.
    return provideInstance(this.component);
  }
}
