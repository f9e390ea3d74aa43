/*
 * Actions on a failed payment: pay now for an order, or call customer care.
 */
package orderevents

interface PaymentFailedActions {
    fun clickPayNow(orderId: String, orderValue: String)
    fun callCustomerCare()
}
