/*
 * Sealed list section that is either a placeholder or an optional title with an optional list of
 * day items.
 */
package app.model

sealed class Section {
    object Placeholder: Section()

    class Items(
        val title: String?,
        val items: List<DayItem>?) : Section()
}
