/*
 * Places an order and maps it to confirmation data, returning Box.Full on success or Box.Empty
 * holding any non-cancellation failure. The trolley contents type is read before the order is
 * placed, then post-checkout data is refreshed for the new customer order id before mapping.
 */
package app.checkout2

import app.checkout.postcheckout.PostCheckoutDataRefresh
import app.order.confirmation.OrderConfirmationMapper
import app.result.Box
import app.trolley.service.TrolleyContentsSource
import app.orders5.OrdersRepository
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import kotlin.coroutines.cancellation.CancellationException

class OrderConfirmationUseCase internal constructor(
    private val getTrolleyContentsType: TrolleyContentsSource,
    private val ordersRepository: OrdersRepository,
    private val postCheckoutDataRefresh: PostCheckoutDataRefresh,
    private val transformer: OrderConfirmationMapper,
) {

    internal suspend fun fetchOrderConfirmation(): Box<OrderConfirmationData> =
        try {
            // A null contents type is treated as false.
            val containsThirdPartyOrEntertainingItems = getTrolleyContentsType.getContentsType()?.isMixedOrEntertaining() ?: false
            val placedOrder = ordersRepository.placeValsaNiaOrder()
            postCheckoutDataRefresh.refreshAfterCheckout(placedOrder.customerOrderId)
            Box.Full(transformer.fromPlacedOrder(placedOrder, containsThirdPartyOrEntertainingItems))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Box.Empty(ex)
        }
}
