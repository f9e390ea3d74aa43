/*
 * Wraps a cart state label: emptiness wins, and unavailable items matter only when above zero.
 */
package app.trolley.status

@JvmInline
value class CartStatus private constructor(val value: String) {

    constructor(isEmpty: Boolean, unavailableItems: Int) : this(
        when {
            isEmpty -> "empty"
            unavailableItems > 0 -> "not empty + unavailable items"
            else -> "not empty"
        }
    )
}
