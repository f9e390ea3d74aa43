/*
 * Lists the two actions an order-card button can trigger.
 */
package app.button.state

enum class ButtonAction {
    CHECKOUT,
    CHANGE_SLOT
}
