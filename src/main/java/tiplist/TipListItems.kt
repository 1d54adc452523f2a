/*
 * Wraps each TipDetails in a TipListItem, keeping the list's order and size.
 */
package tiplist

import app.tips2.TipDetails

fun List<TipDetails>.toTipListItems(): List<TipListItem> {
    return map {
        TipListItem(tip = it)
    }
}
