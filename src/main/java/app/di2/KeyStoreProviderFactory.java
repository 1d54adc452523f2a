/*
 * Supplies java.security.KeyStore values from KeyStoreModule.createKeyStore and rejects a null
 * return with NullPointerException.
 */
package app.di2;

import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class KeyStoreProviderFactory implements FactoryProvider<KeyStore> {
  private final KeyStoreModule component;

  public KeyStoreProviderFactory(KeyStoreModule component) {
    this.component = component;
  }

  public static KeyStoreProviderFactory create(KeyStoreModule component) {
    return new KeyStoreProviderFactory(component);
  }

  public static KeyStore provideInstance(KeyStoreModule component) {
    return Preconditions.checkNotNull(component.createKeyStore());
  }

  @Override
  public KeyStore get() {
    // There are no dependencies, so each call goes straight to the module. Nothing is cached, so
    // the module is called again every time.
    return provideInstance(this.component);
  }
}
