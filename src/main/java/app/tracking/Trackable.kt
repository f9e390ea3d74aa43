package app.tracking

/**
 * Marks an order card state whose order is being tracked on its way to the customer.
 */
interface Trackable
