package app.security

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher

/**
 * Encrypts short texts (the access token) with an RSA key pair kept in the AndroidKeyStore under
 * [KEY_ALIAS]: the public key encrypts, the private key decrypts, the result is Base64 text. The
 * pair is generated on first use. RSA/PKCS#1 with a 2048-bit key takes at most 245 bytes of text.
 */
class KeyStoreCipher(
    application: Application,
    private val keyStore: KeyStore,
    private val keyPairGenerator: KeyPairGenerator
) {

    fun encrypt(value: String?): String? {
        if (value == null) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey())
        return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(value: String?): String? {
        if (value == null) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(KEY_ALIAS, null) as PrivateKey)
        return String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    private fun publicKey(): PublicKey {
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            // The AndroidKeyStore generator stores the new pair under the spec's alias itself.
            keyPairGenerator.initialize(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
            return keyPairGenerator.generateKeyPair().public
        }
        return keyStore.getCertificate(KEY_ALIAS).publicKey
    }

    companion object {
        private const val KEY_ALIAS = "fy_access_token_key"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
