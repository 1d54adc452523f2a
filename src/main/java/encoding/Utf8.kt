/*
 * Converts between strings and byte arrays, always using UTF-8.
 */
package encoding

fun String.asUtf8ToByteArray() = this.toByteArray(Charsets.UTF_8)

fun ByteArray.toUtf8String() = String(this, Charsets.UTF_8)
