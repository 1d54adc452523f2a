/*
 * Supplies java.security.KeyPairGenerator values from KeyStoreModule.createKeyPairGenerator, which
 * takes no arguments; a null result throws NullPointerException.
 */
package app.di2;

import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import java.security.KeyPairGenerator;

public final class KeyPairGeneratorProviderFactory implements FactoryProvider<KeyPairGenerator> {
  private final KeyStoreModule component;

  public KeyPairGeneratorProviderFactory(KeyStoreModule component) {
    this.component = component;
  }

  public static KeyPairGeneratorProviderFactory create(KeyStoreModule component) {
    return new KeyPairGeneratorProviderFactory(component);
  }

  /**
   * Nothing here catches exceptions, so any exception thrown by createKeyPairGenerator reaches the
   * caller unchanged.
   */
  public static KeyPairGenerator provideInstance(KeyStoreModule component) {
    return Preconditions.checkNotNull(component.createKeyPairGenerator());
  }

  @Override
  public KeyPairGenerator get() {
    return provideInstance(this.component);
  }
}
