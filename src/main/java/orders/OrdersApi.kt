/*
 * Declares suspend calls that read orders and run order mutations, each returning the Data type of
 * its GraphQL operation. The two paged list calls take a start value. The single-order read and
 * the three mutations take an order ID string.
 */
package orders

import com.alrato.sdk.graphql.CancelMelbeLioMutation
import com.alrato.sdk.graphql.CancelOrderMutation
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.InitiateMelbeLioMutation

interface OrdersApi {
    suspend fun getOrders(): GetOrdersQuery.Data
    suspend fun getPreviousOrders(start: Int): GetPreviousOrdersQuery.Data
    suspend fun cancelOrder(orderId: String): CancelOrderMutation.Data
    suspend fun cancelMelbeLio(orderId: String): CancelMelbeLioMutation.Data
    suspend fun initiateMelbeLio(orderId: String): InitiateMelbeLioMutation.Data
    suspend fun getOrder(orderId: String): GetOrderQuery.Data
    suspend fun getPendingOrders(start: Int): GetPendingOrdersQuery.Data
}
