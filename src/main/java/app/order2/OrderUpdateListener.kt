/*
 * Callback contract that receives an updated order's id and its value, both as strings.
 */
package app.order2

interface OrderUpdateListener {

    fun onOrderUpdated(orderId: String, orderValue: String)
}
