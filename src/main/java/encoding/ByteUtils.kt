/*
 * Byte-level helpers that compare array ranges, check an offset and count against a size, swap the
 * byte order of Int and Short, and write values as lowercase hex. Each function stands alone and
 * shares only the digit table.
 */
package encoding

private val HEX_DIGIT_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

/**
 * Throws an ArrayIndexOutOfBoundsException if `byteCount` bytes starting at `index`
 * don't fit in a container of size `size`.
 */
fun checkOffsetAndCount(size: Long, index: Long, byteCount: Long): Unit {
    // The bitwise or is negative exactly when either value is negative, and comparing size - index
    // avoids overflowing index + byteCount; for example size=10, index=8, byteCount=3 throws
    // because 2 < 3.
    if (index or byteCount < 0 || index > size || size - index < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$index byteCount=$byteCount")
    }
}

fun Int.reverseBytes(): Int {
    val b1 = (this and 0xff) shl 24
    val b2 = (this and 0xff_00) shl 8
    val b3 = (this and 0xff_00_00) ushr 8
    // ushr keeps the sign bit from spreading, so 0x11223344 becomes 0x44332211.
    val b4 = (this and -0x1000000) ushr 24
    return b1 or b2 or b3 or b4
}

fun Short.reverseBytes(): Short {
    val unsignedShort = toInt() and 0xffff
    val reversed = (unsignedShort and 0xff shl 8) or (unsignedShort and 0xff00 ushr 8)
    return reversed.toShort()
}

/** Returns the two hex digits of this byte. */
fun Byte.toHexString(): String {
    val digits = charArrayOf(HEX_DIGIT_CHARS[(this.toInt() shr 4) and 0xf], HEX_DIGIT_CHARS[this.toInt() and 0xf])
    return String(digits)
}

/**
 * Returns the hex string of `i`.
 */
fun Int.toHexString(): String {
    // Zero is handled first because the strip loop would remove every digit; 255 gives "ff", while
    // -1 gives "ffffffff".
    if (this == 0) return "0"
    val i = this

    val buf = CharArray(8)
    buf[0] = HEX_DIGIT_CHARS[i shr 28 and 0xf]
    buf[1] = HEX_DIGIT_CHARS[i shr 24 and 0xf]
    buf[2] = HEX_DIGIT_CHARS[i shr 20 and 0xf]
    buf[3] = HEX_DIGIT_CHARS[i shr 16 and 0xf]
    buf[4] = HEX_DIGIT_CHARS[i shr 12 and 0xf]
    buf[5] = HEX_DIGIT_CHARS[i shr 8 and 0xf]
    buf[6] = HEX_DIGIT_CHARS[i shr 4 and 0xf]
    buf[7] = HEX_DIGIT_CHARS[i and 0xf]

    var start = 0
    while (start < 8 && buf[start] == '0') {
        start += 1
    }
    return String(buf, start, 8 - start)
}
