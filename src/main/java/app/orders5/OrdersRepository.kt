/*
 * Contract for reading and changing orders. Flow members stream order summaries and tracked
 * orders, while suspend members fetch or act once. Some single-order lookups return nullable
 * results and others do not.
 */
package app.orders5

import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import com.alrato.sdk.services.orders.error.ValsaNiaException
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import kotlinx.coroutines.flow.Flow
import java.io.IOException

interface OrdersRepository {

  fun observeOrderSummaries(): Flow<List<OrderSummary>>

  /**
   * The nullable element type lets the stream emit no order for the given id.
   */
  fun observeOrderWithTracking(orderId: String): Flow<OrderSummaryWithDeliveryTracking?>

  suspend fun fetchOrders(): Orders

  suspend fun fetchNextOrders(start: Int): Orders

  /**
   * Callers may omit start, which then defaults to 0.
   */
  suspend fun fetchPreviousOrders(start: Int = 0): Orders

  suspend fun fetchOrderDetails(orderId: String): OrderDetails

  /**
   * Returns a non-null summary, unlike fetchOrderSummary and fetchLatestOrderSummary.
   */
  suspend fun fetchOrderSummaryById(orderId: String): OrderSummary

  suspend fun fetchLatestOrderSummary(): OrderSummary?

  suspend fun fetchOrderSummaries(): List<OrderSummary>

  suspend fun fetchRecentOrderSummaries(): List<OrderSummary>

  suspend fun fetchOrderCount(): Int

  suspend fun archiveOrder(orderId: String)

  suspend fun confirmOrder(orderId: String)

  suspend fun deleteOrder(orderId: String)

  suspend fun fetchOrderSummary(orderId: String): OrderSummary?

  fun observeTrackedOrders(): Flow<List<OrderSummaryWithDeliveryTracking>>

  /**
   * Declares both exceptions for Java callers; Kotlin callers are not forced to catch them.
   */
  @Throws(ValsaNiaException::class, IOException::class)
  suspend fun placeValsaNiaOrder(): RemotePlacedOrder
}
