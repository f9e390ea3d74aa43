/*
 * Names the add_to_cart event; its parameters come from CartItemEvent's nested classes.
 */
package analytics

class AddToCartEvent : CartItemEvent(eventName = "add_to_cart")
