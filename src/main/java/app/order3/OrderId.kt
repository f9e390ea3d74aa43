/*
 * Wraps an order id string, created only through of, which keeps it unchanged.
 */
package app.order3

@JvmInline
value class OrderId private constructor(val value: String) {
    companion object {
        fun of(orderId: String) = OrderId(orderId)
    }
}
