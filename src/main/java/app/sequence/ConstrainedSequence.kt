package app.sequence

import java.util.concurrent.atomic.AtomicReference

/** Wraps a sequence so that it can be iterated only once. */
class ConstrainedSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator() ?: throw IllegalStateException("This sequence can be consumed only once.")
}
