/*
 * Display strings for an unapplied-orders message: its title and body, plus an action title and
 * link.
 */
package app.subscription

internal data class UiUnappliedOrders(
    val messageTitle: String,
    val messageBody: String,
    val actionTitle: String,
    val actionLink: String,
)
