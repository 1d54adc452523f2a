package app.collections

/**
 * Data class for values of indexed collections, containing the [index] and the corresponded [value].
 *
 * @param index The index of the element in the indexed collection.
 * @param value The value of the element in the collection.
 */
public data class IndexedValue<out T>(
    /** The index of the value in the collection. */
    public val index: Int,
    /** The value. */
    public val value: T
)
