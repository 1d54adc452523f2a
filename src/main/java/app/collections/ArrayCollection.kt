package app.collections

/**
 * A read-only [Collection] implementation that wraps an array.
 * Iteration is delegated to the wrapped array.
 */
private class ArrayCollection<out T : Any>(
   private val values: Array<out T?>,

   /** Passed on to [copyToArrayOfAny] when the collection is copied into an array. */
   private val isVarargs: Boolean
) : Collection<T?> {
    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    /**
     * The array holds T?, so null elements can be stored and searched.
     */
    override fun contains(element: @UnsafeVariance T?): Boolean = values.contains(element)

    override fun iterator(): Iterator<T?> = values.iterator()

    /**
     * An empty argument collection returns true.
     */
    override fun containsAll(elements: Collection<@UnsafeVariance T?>): Boolean {
        return elements.all { contains(it) }
    }

    /**
     * isVarargs is forwarded unchanged to copyToArrayOfAny.
     */
    fun toArray(): Array<out Any?> = if (isVarargs && values.javaClass == Array<Any?>::class.java) values else java.util.Arrays.copyOf(values, values.size, Array<Any?>::class.java)

}
