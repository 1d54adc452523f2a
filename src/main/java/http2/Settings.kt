/*
 * Holds up to ten integer settings indexed by id, with a bitmask recording which ids were
 * explicitly set. Typed getters return a default when their id was never set, and merge copies
 * across only the ids set on the other instance.
 */
package http2

class Settings {
    // Bit n of flags records whether values[n] has been set.
    private var flags = 0
    private val values = IntArray(10)

    /**
     * Returns the raw slot, so an id that was never set reads as 0 instead of a default.
     */
    fun valueAt(id: Int): Int = values[id]

    fun headerTableSize(): Int = if (flags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1

    fun initialWindowSize(): Int = if (flags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 65535

    fun maxConcurrentStreams(): Int = if (flags and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * The fallback comes from the caller, unlike the other getters, which hold their defaults
     * inline.
     */
    fun maxFrameSize(default: Int): Int = if (flags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else default

    fun isSet(id: Int): Boolean = flags and (1 shl id) != 0

    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i))
            }
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 to 9 leave both flags and values unchanged, but this still returns the
        // instance for chaining.
        if (id in values.indices) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Counts distinct set ids: setting id 4 twice still counts as one.
     */
    fun count(): Int = Integer.bitCount(flags)

    companion object {
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val INITIAL_WINDOW_SIZE = 7
        const val MAX_FRAME_SIZE = 5
        private const val COUNT = 10
    }
}
