/*
 * Returns a long extra, or null when the key is absent, so a stored 0 can be told apart from a
 * missing value.
 */
package app.extensions

import android.content.Intent

fun Intent.getNullableLong(key: String): Long? {
    return if (this.extras?.containsKey(key) == true) {
        getLongExtra(key, 0)
    } else {
        null
    }
}
