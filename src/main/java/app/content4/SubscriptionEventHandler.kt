/*
 * Callbacks for the four subscription checkboxes, each receiving the checkbox's new subscribe
 * value; events typed to this handler can also be dispatched to subinterfaces such as
 * PreferencesEventHandler.
 */
package app.content4

interface SubscriptionEventHandler : EventHandler {

    fun onRalteZoCheckboxChanged(subscribe: Boolean)

    fun onAlratoAndPartnersCheckboxChanged(subscribe: Boolean)

    fun onJohnLewisAndPartnersCheckboxChanged(subscribe: Boolean)

    fun onJohnLewisMoneyCheckboxChanged(subscribe: Boolean)
}
