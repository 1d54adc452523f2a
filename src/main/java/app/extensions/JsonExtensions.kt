/*
 * Reads a string field, or returns null when the key is missing instead of letting getString
 * throw.
 */
package app.extensions

import org.json.JSONObject

fun JSONObject.getStringOrNull(field: String): String? {
    return if (this.has(field)) {
        this.getString(field)
    } else {
        null
    }
}
