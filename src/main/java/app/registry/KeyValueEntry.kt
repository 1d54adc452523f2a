/*
 * A string key-value pair, with a static factory for Java.
 */
package app.registry

data class KeyValueEntry(val key: String, val value: String) {
    companion object { @JvmStatic fun create(key: String, value: String) = KeyValueEntry(key, value) }
}
