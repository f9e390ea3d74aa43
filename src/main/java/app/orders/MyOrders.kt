/*
 * Holds fetched orders with a delivery-tracking flag that defaults to false.
 */
package app.orders

import com.alrato.sdk.services.orders.model.Orders

data class MyOrders(
    val orders: Orders,
    val hasDeliveryTrackingOrders: Boolean = false
)
