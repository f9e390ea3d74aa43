/*
 * Event for one subscription checkbox; dispatch forwards the new subscribe flag unchanged to the
 * handler's matching callback.
 */
package app.content4

data class AlratoAndPartnersCheckboxChanged(val subscribe: Boolean) :
    ViewEvent<SubscriptionEventHandler> {
    override fun dispatch(handler: SubscriptionEventHandler) {
        handler.onAlratoAndPartnersCheckboxChanged(subscribe)
    }
}
