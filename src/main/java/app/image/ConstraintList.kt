/*
 * Holds image constraints in the order they were added, duplicates included.
 */
package app.image

class ConstraintList {

    private val mutableConstraints = mutableListOf<ImageConstraint>()

    /**
     * A read-only view over the same list, so later additions show through.
     */
    val constraints: List<ImageConstraint> = mutableConstraints

    fun addConstraint(constraint: ImageConstraint) {
        mutableConstraints.add(constraint)
    }
}
