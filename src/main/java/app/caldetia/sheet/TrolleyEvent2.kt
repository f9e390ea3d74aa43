/*
 * A sealed set of argument-free trolley events: add, remove, checkout, clear, retry, dismiss and
 * refresh.
 */
package app.caldetia.sheet

sealed class TrolleyEvent2 {

    object AddItemEvent : TrolleyEvent2()

    object RemoveItemEvent : TrolleyEvent2()

    object CheckoutEvent : TrolleyEvent2()

    object ClearTrolleyEvent : TrolleyEvent2()

    object RetryEvent : TrolleyEvent2()

    object DismissEvent : TrolleyEvent2()

    object RefreshEvent : TrolleyEvent2()
}
