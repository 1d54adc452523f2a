/*
 * Gives KeyStoreCipher access to the Android Keystore through a loaded KeyStore and an RSA
 * KeyPairGenerator bound to the AndroidKeyStore provider. The two factories are unscoped, but
 * KeyStoreCipher is @Singleton, so it receives one of each for the life of the component.
 */
package app.di2

import android.app.Application
import android.security.keystore.KeyProperties
import dagger.Module
import dagger.Provides
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.inject.Singleton
import app.security.KeyStoreCipher

@Module
class KeyStoreModule {

    @Provides
    @Singleton
    fun provideSecureKeyManager(
        application: Application,
        keyStore: KeyStore,
        keyPairGenerator: KeyPairGenerator
    ): KeyStoreCipher {
        return KeyStoreCipher(
            application,
            keyStore,
            keyPairGenerator
        )

    }

    @Provides
    fun createKeyPairGenerator(): KeyPairGenerator {
        return KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
    }

    @Provides
    fun createKeyStore(): KeyStore {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded before use, and that provider takes null
        // because it has no input stream or password.
        ks.load(null)
        return ks
    }
}
