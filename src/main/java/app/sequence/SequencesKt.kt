package app.sequence

/**
 *  Creates a sequence that wraps this [Iterator] and can be iterated only once.
 */
public fun Iterator<Any?>.asSequence(): Sequence<Any?> = Sequence { this }.constrainOnce()

/**
 * Already constrained sequences are returned unchanged, so wrappers never nest.
 */
public fun Sequence<Any?>.constrainOnce(): Sequence<Any?> =
    if (this is ConstrainedSequence) this else ConstrainedSequence(this)
