package encoding

import okio.ByteString.Companion.encodeUtf8

private val standardAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
private val urlSafeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

/**
 * Encodes this array as a Base64 string.
 *
 * @param map the Base64-alphabet {@see standardAlphabet}, {@see urlSafeAlphabet}.
 */
fun ByteArray.encodeBase64(map: ByteArray = standardAlphabet): String {
    // Base64 is formally three bytes to four chars, padding if necessary
    val finalOutputSize = (size + 2) / 3 * 4
    // For example, 5 bytes give (5 + 2) / 3 * 4 = 8 chars, and 0 bytes give an empty string.
    val out = ByteArray(finalOutputSize)

    // end is the largest multiple of 3 not above size. For example, size 5 gives end 3 and leaves
    // 2 tail bytes.
    val end = size - size % 3
    var inIndex = 0
    var outIndex = 0

    while (inIndex < end) {
        // The mask keeps bytes in 0..255; a sign-extended negative byte would shift to a negative
        // index.
        val byte0 = this[inIndex++].toInt() and 0xff
        val byte1 = this[inIndex++].toInt() and 0xff
        val byte2 = this[inIndex++].toInt() and 0xff

        out[outIndex++] = map[byte0 shr 2] // The first 6 bits.
        // Infix calls bind left to right, so this is ((byte0 and 0x03) shl 4) or (byte1 shr 4).
        // map needs at least 64 entries.
        out[outIndex++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)] // The last 2 bits; the first 4 bits.
        out[outIndex++] = map[byte1 and 0x0f shl 2 or (byte2 shr 6)] // The last 4 bits; the first 2 bits.
        out[outIndex++] = map[byte2 and 0x3f] // The last 6 bits.
    }

    val tail = size - end // 2, 1, or 0.

    when (tail) {
        1 -> {
            val byte0 = this[inIndex].toInt() and 0xff
            out[outIndex++] = map[byte0 shr 2] // The first 6 bits.
            out[outIndex++] = map[byte0 and 0x03 shl 4] // The last 2 bits.
            // Padding keeps the output length a multiple of 4.
            out[outIndex++] = 61.toByte() // Padding byte.
            out[outIndex] = 61.toByte() // Padding byte.
        }
        2 -> {
            val byte0 = this[inIndex++].toInt() and 0xff
            val byte1 = this[inIndex].toInt() and 0xff
            out[outIndex++] = map[byte0 shr 2] // The first 6 bits.
            out[outIndex++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)] // The last 2 bits; the first 4 bits.
            out[outIndex++] = map[byte1 and 0x0f shl 2] // The last 4 bits.
            out[outIndex] = 61.toByte() // Padding byte.
        }
    }

    return out.toUtf8String()
}
