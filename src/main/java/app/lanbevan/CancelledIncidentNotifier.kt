/*
 * Fetches the customer's orders and publishes at most one UI message per check. A payment-failed
 * warning takes priority. Otherwise it publishes a notice for a cancelled-incident order whose id
 * is not yet in CancelledIncidentCache. checkCancelledIncidents drives the path: it narrows orders
 * with filterWithWarning, tries the payment-failed branch and returns early if it fires, then
 * compares cancelled ids against the cached ids.
 */
package app.lanbevan

import app.datetime.DateFormatterUtils
import app.extensions.filterWithWarning
import app.orders5.OrdersRepository
import com.alrato.sdk.domain.core.orders.OrderSummary
import config.remote.RemoteConfigReader
import messages.MessagePublisher
import messages.UiMessage
import javax.inject.Inject

class CancelledIncidentNotifier @Inject constructor (
    private val ordersRepository: OrdersRepository,
    private val getCancelledIncidentOrderMessage: RemoteConfigReader,
    private val getCachedCancelledOrderIncidentValues: CancelledIncidentCache
) {

    private fun showResolutionWarning(order: OrderSummary) {
        val startTime = DateFormatterUtils.SlotDateUtils.formatSlotTimeWith(order.slotStartTime, "h")
        val endTime = DateFormatterUtils.SlotDateUtils.formatSlotTimeWith(order.slotEndTime, "ha")
        // Both non-null assertions assume a payment-failed order has a warning with a resolution
        // action, because the lookup only checks the warning type.
        val resolutionAction = order.warning!!.resolutionAction!!
        MessagePublisher(
            UiMessage.OrderWarningMessage(
                orderId = order.orderId,
                startTime = startTime,
                endTime = endTime,
                orderValue = order.orderValue ?: "",
                resolutionAction = resolutionAction
            )
        ).publish()
    }

    /**
     * Gives null when no order is a cancelled incident or every such id is already cached. The
     * cache is read only after at least one cancelled id is found. For example, cancelled {A, B}
     * minus cached {A} leaves {B}, so B's summary is returned.
     */
    private suspend fun findNewCancelledOrder(orders: List<OrderSummary>): OrderSummary? {
        val cancelledOrderIds = orders.filter { it.isCancelledIncident }
            .map { it.orderId }.toSet()
        if (cancelledOrderIds.isEmpty()) return null
        val cachedIds = getCachedCancelledOrderIncidentValues.getCachedOrderIds()
        val newIds = cancelledOrderIds.subtract(cachedIds)
        if (newIds.isEmpty()) return null
        // subtract keeps the ids in order-list order, so the earliest uncached cancelled order is
        // chosen.
        return orders.find { orderSummary ->
            val firstId = newIds.first()
            orderSummary.orderId == firstId
        }
    }


    private fun firstPaymentFailedOrder(orders: List<OrderSummary>): OrderSummary? {
       return orders.find { orderSummary ->
            orderSummary.warning?.type?.isPaymentFailed() == true
        }
    }


    private fun sendContactDetailsNotice(orderId: String) {
        // If remote config gives no message, no notice is published.
        val orderMessage = getCancelledIncidentOrderMessage.fetchConfig() ?: return

        MessagePublisher(
            UiMessage.OrderNotice(
                orderId = orderId,
                title = orderMessage.title,
                message = orderMessage.message
            )
        ).publish()
    }

    /**
     * Publishes a warning for the first payment-failed order, otherwise a notice for a new cancelled order.
     */
    suspend fun checkCancelledIncidents() {
        val listOrdersResponse = ordersRepository.fetchOrders()
        val orderSummaries = listOrdersResponse.orderSummaries.filterWithWarning()
        // With no orders passing the warning filter, neither the cache nor remote config is read.
        if (orderSummaries.isEmpty()) return

        // The early return lets a payment-failed warning win over any cancelled notice in the same
        // check.
        firstPaymentFailedOrder(orderSummaries)?.let {orderSummary ->
            return showResolutionWarning(orderSummary)
        }
        findNewCancelledOrder(orderSummaries)?.let { orderSummary ->
            sendContactDetailsNotice(orderSummary.orderId)
        }
    }

}
