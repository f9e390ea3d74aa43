/*
 * The state is either subscribed, or unsubscribed with a click action to run.
 */
package app.slot.ui

sealed interface UnsubscribeAction {
    object Subscribed : UnsubscribeAction
    data class Unsubscribed(val onClick: () -> Unit) : UnsubscribeAction
}
