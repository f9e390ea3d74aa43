package app.order

/**
 * Interface for order action callbacks.
 */
interface OrderActionListener {
    /**
     * Called when an order is selected.
     *
     * @param orderId Order identifier
     */
    fun onOrderSelected(orderId: String)
}
