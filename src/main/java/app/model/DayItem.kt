/*
 * Base of chart entries; it holds only a Long start timestamp.
 */
package app.model

open class DayItem(val timestamp: Long)
