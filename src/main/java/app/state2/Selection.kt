package app.state2

/**
 * Two-state selection flag as singleton objects, allowing exhaustive when-checks without an else
 * branch.
 */
sealed class Selection {
    object Selected: Selection()
    object Unselected: Selection()
}
