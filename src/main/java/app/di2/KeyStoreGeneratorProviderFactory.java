/*
 * Builds KeyStoreCipher values from an Application, a java.security.KeyStore and a
 * KeyPairGenerator, which it passes to KeyStoreModule.provideSecureKeyManager. The KeyStore and
 * KeyPairGenerator inputs are the types that KeyStoreProviderFactory and
 * KeyPairGeneratorProviderFactory produce from the same module class.
 */
package app.di2;

import android.app.Application;

import app.security.KeyStoreCipher;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import java.security.KeyPairGenerator;
import java.security.KeyStore;

import javax.inject.Provider;

public final class KeyStoreGeneratorProviderFactory implements FactoryProvider<KeyStoreCipher> {
  private final KeyStoreModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<KeyPairGenerator> keyPairGeneratorProvider;

  /**
   * Keeps all three providers unresolved, so building this factory calls none of them.
   */
  public KeyStoreGeneratorProviderFactory(KeyStoreModule component,
      Provider<Application> applicationProvider, Provider<KeyStore> keyStoreProvider,
      Provider<KeyPairGenerator> keyPairGeneratorProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.keyPairGeneratorProvider = keyPairGeneratorProvider;
  }

  public static KeyStoreGeneratorProviderFactory create(KeyStoreModule component,
      Provider<Application> applicationProvider, Provider<KeyStore> keyStoreProvider,
      Provider<KeyPairGenerator> keyPairGeneratorProvider) {
    return new KeyStoreGeneratorProviderFactory(component, applicationProvider, keyStoreProvider, keyPairGeneratorProvider);
  }

  /**
   * Arguments reach the module as application, keyStore, keyPairGenerator, and a null result
   * throws NullPointerException.
   */
  public static KeyStoreCipher provideInstance(KeyStoreModule component, Application application,
      KeyStore keyStore, KeyPairGenerator keyPairGenerator) {
    return Preconditions.checkNotNull(component.provideSecureKeyManager(application, keyStore, keyPairGenerator));
  }

  @Override
  public KeyStoreCipher get() {
    // Providers are queried in the order Application, KeyStore, KeyPairGenerator on every call.
    return provideInstance(this.component, this.applicationProvider.get(), this.keyStoreProvider.get(), this.keyPairGeneratorProvider.get());
  }
}
