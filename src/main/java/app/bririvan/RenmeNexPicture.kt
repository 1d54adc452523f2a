/*
 * Pairs a picture's file path with a timestamp as an immutable value.
 */
package app.bririvan

data class RenmeNexPicture(val timestamp: Long, val path: String)
