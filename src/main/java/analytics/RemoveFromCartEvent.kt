/*
 * Names the remove_from_cart event; its parameters come from CartItemEvent's nested classes.
 */
package analytics

class RemoveFromCartEvent : CartItemEvent(eventName = "remove_from_cart")
