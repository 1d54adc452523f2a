/*
 * Returns Validator values from UserModule.provideAnalyticsHelper, which takes no arguments, and
 * throws NullPointerException if it returns null.
 */
package app.di2;

import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import validation.Validator;

public final class ValidatorProviderFactory implements FactoryProvider<Validator> {
  private final UserModule component;

  public ValidatorProviderFactory(UserModule component) {
    this.component = component;
  }

  public static ValidatorProviderFactory create(UserModule component) {
    return new ValidatorProviderFactory(component);
  }

  public static Validator provideInstance(UserModule component) {
    return Preconditions.checkNotNull(component.provideAnalyticsHelper());
  }

  @Override
  public Validator get() {
    // There are no inputs to resolve, so each call simply invokes the module method again.
    return provideInstance(this.component);
  }
}
