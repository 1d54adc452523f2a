/*
 * Lazily skips a fixed number of leading values and folds further drops into one skip count. Each
 * iterator opens its own underlying iterator and discards the leading values on its first hasNext
 * or next call.
 */
package app.sequence

/**
 * A sequence that skips the first [count] values of the underlying [sequence]
 * and which provides a drop method.
 */
class TakeSequence(
    private val sequence: Sequence<Any?>,
    private val count: Int
) : Sequence<Any?>, DropableSequence {

    init {
        require(count >= 0) {
            "count must be non-negative, but was $count."
        }
    }

    override fun drop(n: Int): Sequence<Any?> {
        // Example: count 3 then drop(2) gives one sequence that skips 5. A negative sum, from a
        // negative n or Int overflow, instead wraps this sequence.
        val value = count + n
        return if (value < 0)
            TakeSequence(this, n)
        else
            TakeSequence(sequence, value)
    }

    override fun iterator(): Iterator<Any?> {
        return TakeIterator()
    }

    inner class TakeIterator : Iterator<Any?> {

        private val iterator = sequence.iterator()
        private var remaining = count

        private fun skipItems() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                --remaining
            }
        }

        override fun hasNext(): Boolean {
            skipItems()
            return iterator.hasNext()
        }

        override fun next(): Any? {
            skipItems()
            return iterator.next()
        }
    }
}
