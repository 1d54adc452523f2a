package app.collections

/**
 * A wrapper over another [Iterable] (or any other object that can produce an [Iterator])
 * that returns an indexing iterator.
 */
public class FactorySequence<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * Each call gets a fresh iterator from the factory, so indices restart at zero.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
