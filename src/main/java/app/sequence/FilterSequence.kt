/*
 * Lazily yields the values whose predicate result equals sendWhen, so false keeps the values that
 * fail it. Each iterator looks ahead one match and caches it, so repeated hasNext calls consume
 * nothing more.
 */
package app.sequence

class FilterSequence(
    private val sequence: Sequence<Any?>,
    private val sendWhen: Boolean,
    private val predicate: (Any?) -> Boolean
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return FilterIterator()
    }

    inner class FilterIterator : Iterator<Any?> {

        private val iterator = sequence.iterator()
        private var state = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem : Any? = null

        private fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Values that don't match are consumed from the underlying iterator and can't be
                // recovered.
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): Any? {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Clearing the cache makes the next call look ahead again and releases the reference
            // to the returned value.
            state = -1
            return result
        }
    }
}
