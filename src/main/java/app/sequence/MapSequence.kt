package app.sequence

/** A sequence which returns the results of applying the given [transformer] function
 * to the values in the underlying [sequence]. */
class MapSequence(
    private val sequence: Sequence<Any?>,
    private val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return MapIterator()
    }

    /**
     * The transformer runs once per next call, never in hasNext, and again on every new iteration.
     */
    inner class MapIterator : Iterator<Any?> {

        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean =
            iterator.hasNext()

        override fun next(): Any? =
            transformer(iterator.next())
    }
}
