/*
 * Sealed set of states: loading, an error carrying an AppError, a list of subscription packages,
 * or premium already active.
 */
package app.premium5

import app.core.AppError

sealed class ContentState {
    object Loading : ContentState()

    class Error(val error: AppError) : ContentState()

    class Available(val packages: List<SubscriptionSku>) : ContentState()

    object Premium : ContentState()
}
