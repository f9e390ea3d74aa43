/*
 * Declares mutable customer name, order state, and order and line counts, plus a clear operation.
 */
package app.auth4

import com.alrato.sdk.services.orders.model.CustomerOrderState

interface CustomerOrderStore {
    var customerName: String
    var orderState: CustomerOrderState?
    var orderCount: Int
    var lineCount: Int
    
    fun clear()
}
