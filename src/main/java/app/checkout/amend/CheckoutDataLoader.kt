/*
 * Gathers the data checkout needs into one snapshot: the current customer order's details, the
 * cached trolley and its item details, all fetched on the IO dispatcher and returned in a result
 * box. A failure while fetching order details becomes null, so the snapshot is still built. Any
 * other failure turns the whole load into an empty box that carries the error.
 */
package app.checkout.amend

import app.account4.CustomerOrderIdProvider
import app.dispatch.DispatcherProvider
import app.orders5.OrdersRepository
import app.result.Box
import app.service.TrolleyRepository
import checkoutstate.MelbeLioInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.services.orders.model.OrderDetails
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext

class CheckoutDataLoader(
    private val ordersRepository: OrdersRepository,
    private val trolleyRepository: TrolleyRepository,
    private val getCustomerOrderId: CustomerOrderIdProvider,
    private val dispatcherProvider: DispatcherProvider
) {

    private suspend fun fetchOrderDetails(customerOrderId: String): OrderDetails? {
        return try {
            ordersRepository.fetchOrderDetails(customerOrderId)
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun loadCheckoutState(): Box<MelbeLioInfo> {
        return try {

            val result = withContext(dispatcherProvider.io()) {
                val customerOrderId = getCustomerOrderId.customerOrderId.toString()
                val orderDetails = fetchOrderDetails(customerOrderId)
                // awaitFirst suspends until the trolley stream emits. If the stream completes
                // without emitting, it throws, and the outer catch returns Box.Empty.
                val trolley: CachedTrolley = trolleyRepository.fetchTrolley().awaitFirst()
                val trolleyItemDetails = trolleyRepository.fetchTrolleyItemDetails()

                MelbeLioInfo(
                    orderDetails = orderDetails,
                    trolleyEntity = trolley,
                    trolleyItemDetails = trolleyItemDetails,
                )
            }

            Box.Full(result)
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
