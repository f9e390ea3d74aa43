/*
 * Sealed set of subscription view events, with OnInitView as its only member.
 */
package app.subscription

internal sealed interface SubscriptionViewEvent {
    data object OnInitView : SubscriptionViewEvent
}
