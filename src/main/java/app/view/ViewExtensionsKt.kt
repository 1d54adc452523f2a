/*
 * Passes showOrGone whether the TextView's text is neither null nor empty.
 */
package app.view

import android.widget.TextView
import viewext.showOrGone

fun TextView.showIfNotEmpty() = showOrGone(!text.isNullOrEmpty())
