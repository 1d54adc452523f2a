/*
 * Maps each ContentState onto the premium screen: showing loading, closing on premium, listing
 * packages or opening an error dialog.
 */
package app.premium2

import app.premium5.ContentState
import app.ui.util.showErrorDialog
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.handleState(state: ContentState?) {
    if (state == null) return

    // Cleared first so only Loading leaves it on.
    binding?.packageContainer?.loading = false

    when {
        state is ContentState.Loading -> binding?.packageContainer?.loading = true
        state is ContentState.Premium -> finish()
        state is ContentState.Available -> binding?.packageContainer?.packages = state.packages
        state is ContentState.Error -> showErrorDialog(state.error)
    }
}
