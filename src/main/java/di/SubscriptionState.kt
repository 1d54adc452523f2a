package di

/** What the subscription page shows: a spinner, the plan price, or a message. */
sealed class SubscriptionState {
    object Loading : SubscriptionState()

    class Ready(val price: String?) : SubscriptionState()

    class ShowMessage(val message: String) : SubscriptionState()
}
