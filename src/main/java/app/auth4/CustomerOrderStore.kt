package app.auth4

import com.alrato.sdk.services.orders.model.CustomerOrderState

interface CustomerOrderStore {
    var orderNumber: String
    var customerName: String
    var storeName: String
    var deliverySlot: String
    /**
     * Nullable, so readers must handle an order with no known state.
     */
    var orderState: CustomerOrderState?
    var orderCount: Int
    var lineCount: Int

    val orderActive: Boolean
    
    fun clear()
}
