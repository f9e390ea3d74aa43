/*
 * Event for another subscription checkbox whose dispatch hands the subscribe flag to its own
 * dedicated handler callback.
 */
package app.content4

data class JohnLewisMoneyCheckboxChanged(val subscribe: Boolean) :
    ViewEvent<SubscriptionEventHandler> {
    override fun dispatch(handler: SubscriptionEventHandler) {
        handler.onJohnLewisMoneyCheckboxChanged(subscribe)
    }
}
