/*
 * Thin wrapper that forwards to the view model's suspend tip page lookups.
 */
package app.tips3

import app.tip.TipViewModel

class TipRepository(
        private val tipManager: TipViewModel
) {
    suspend fun loadTipIds(): List<Long> {
        // Entries whose tip is null are dropped, so the id list can be shorter than the page.
        return tipManager.getTipsPage().mapNotNull { list ->
            list.tip?.id
        }
    }

    suspend fun loadTipsFor(itemId: Int) = tipManager.getTipsPage(itemId)
}
