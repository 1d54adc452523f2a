/*
 * A pager page: it builds its own view and handles a tap on it.
 */
package ui.pager

import android.content.Context
import android.view.View

interface PagerItem {
    fun createView(context: Context): View
    fun onItemClick(context: Context)
}
