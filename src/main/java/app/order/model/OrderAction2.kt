package app.order.model

/**
 * Actions on an order; all but VIEW_ORDER_DETAILS concern its pending amends.
 */
enum class OrderAction2 {
    /** Change the slot of the amended order.  */
    CHANGE_SLOT,
    /** Check out the amended order.  */
    CHECKOUT,
    /** Discard the order’s amends.  */
    DISCARD_AMENDS,

    /** View the order details  */
    VIEW_ORDER_DETAILS
}
