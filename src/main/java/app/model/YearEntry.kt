/*
 * A DayItem that carries a year label as text along with its id.
 */
package app.model

class YearEntry(
    id: Long,
    val year: String
) : DayItem(id)
