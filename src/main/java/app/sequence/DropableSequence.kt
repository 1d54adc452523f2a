/*
 * A one-method contract: given a count n, an implementer returns a Sequence of nullable values.
 */
package app.sequence

interface DropableSequence { fun drop(n: Int): Sequence<Any?> }
