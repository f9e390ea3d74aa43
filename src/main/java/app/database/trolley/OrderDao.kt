/*
 * Stores cached orders. It covers batch and single saves, deletion, clearing, lookup by id,
 * counting, and snapshot, list and flow reads of orders and their information items, plus a status
 * update.
 */
package app.database.trolley

import com.alrato.database.feature.order.model.CachedOrder
import com.alrato.database.feature.order.model.CachedOrderInformationItem
import com.alrato.database.feature.order.model.CachedOrderStatus
import kotlinx.coroutines.flow.Flow

interface OrderDao {
    fun saveOrders(orders: List<CachedOrder?>?)

    fun deleteOrders()

    fun saveOrder(order: CachedOrder?)

    fun clear()

    fun getOrderInformationFlow(orderId: String): Flow<CachedOrderInformationItem?>

    suspend fun loadOrders(): List<CachedOrder?>?

    fun getOrdersFlow(): Flow<List<CachedOrder>>

    /**
     * The status defaults to CANCELLED, so a call with only an order id sets that order to
     * CANCELLED.
     */
    fun updateOrderStatus(orderId: String, orderStatus: CachedOrderStatus = CachedOrderStatus.CANCELLED)

    suspend fun getOrder(orderId: String): CachedOrder?

    fun getOrderInformationListFlow(): Flow<List<CachedOrderInformationItem>>

    suspend fun getOrderCount(): Int

    suspend fun getOrdersSnapshot(): List<CachedOrder>?
}
