/*
 * Subscription screen actions: dismiss the screen, or follow the action link with an optional
 * order id.
 */
package app.subscription

internal sealed interface SubscriptionAction {
    object DismissScreen : SubscriptionAction

    data class NavigateToActionLink(
        val orderId: String?
    ) : SubscriptionAction
}
