/*
 * Builds order confirmation data. It fetches the order details, maps them with
 * OrderConfirmationMapper, and then pairs the customer's email with the result.
 */
package app.orderconfirmation

import app.order.confirmation.OrderConfirmationMapper
import app.orders5.OrdersRepository
import app.result.getValueOrNull
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.domain.core.customer.CustomerRepository

class OrderConfirmationDataLoader(
    private val customerRepository: CustomerRepository,
    private val ordersRepository: OrdersRepository,
    private val orderConfirmationDataTransformer: OrderConfirmationMapper,
) {

    suspend fun loadConfirmationData(orderId: String): Pair<String, OrderConfirmationData> {
        val orderDetails = ordersRepository.fetchOrderDetails(orderId)

        val orderConfirmationData =
            orderConfirmationDataTransformer.fromOrderDetails(orderDetails)

        // The customer lookup is best effort, and a missing result or email falls back to the
        // empty string. Order fetch errors are not caught here.
        val customerDetails = customerRepository.getCustomerDetails().getValueOrNull()

        return (customerDetails?.email ?: "") to orderConfirmationData
    }
}
