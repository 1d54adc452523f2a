/*
 * Stand-in for Android's key store: the JCA provider "AndroidKeyStore" that a device supplies
 * (keys held by the system, out of the app's reach). Robolectric has no such provider, so runs and
 * tests install this plain one: an in-memory KeyStore (alias -> RSA key pair and a certificate
 * carrying the public key) and an RSA KeyPairGenerator that takes a KeyGenParameterSpec and stores
 * the new pair under the spec's alias, as the device's does. Only what app.security.KeyStoreCipher
 * calls is served.
 */
package stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"

    /** The key pairs by alias, shared by every KeyStore and KeyPairGenerator of the provider. */
    internal val entries: MutableMap<String, KeyPair> = Collections.synchronizedMap(LinkedHashMap())

    /** Registers the provider; a provider of that name from another class loader is replaced. */
    fun install() {
        if (Security.getProvider(NAME)?.javaClass == StandInProvider::class.java) return
        Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    class StandInProvider : Provider(NAME, 1.0, "Stand-in for Android's key store") {
        init {
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyPairGenerator.RSA", StandInRsaGenerator::class.java.name)
        }
    }

    class StandInCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey(): PublicKey = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "StandInCertificate(${key.algorithm})"
    }

    class StandInRsaGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("initialize with a KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "not initialized" }
            val rsa = KeyPairGenerator.getInstance("RSA")
            rsa.initialize(if (spec.keySize > 0) spec.keySize else 2048)
            return rsa.generateKeyPair().also { entries[spec.keystoreAlias] = it }
        }
    }

    class StandInKeyStore : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? =
            entries[alias]?.let { StandInCertificate(it.public) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineSize() = entries.size
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException()
    }
}
