package order.detail

/**
 * Listener for the order-detail rows of the order details list; cutoff.CutOffObserver extends it. No
 * caller in the tree calls a member of it yet.
 */
interface OrderDetailListener
