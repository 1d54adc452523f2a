package app.collections

@PublishedApi
internal class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    /**
     * The counter is not checked here; overflow surfaces only in next.
     */
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // Post-increment gives the first element index 0.
        val currentIndex = index++
        // The counter wraps to a negative value once Int.MAX_VALUE is passed
        if (currentIndex < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(currentIndex, iterator.next())
    }
}
