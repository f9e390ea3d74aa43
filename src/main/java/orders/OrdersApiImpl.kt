/*
 * Implements the orders calls by building GraphQL queries and mutations with fixed status filters,
 * page sizes and sort orders. It runs them through the base client's executeQuery or
 * executeMutation and suspends on await until the data arrives. getOrders fetches pending,
 * previous and amending orders in one request. getPreviousOrders and getPendingOrders then fetch
 * further pages of one group from a start value. createPolicies supplies the request policy as
 * session-token-required, access-token, GraphQL.
 */
package orders

import app.apiclient.ApolloClientProvider
import app.extensions.await
import app.network.RequestPolicy
import app.network.RequestType
import app.network.TokenRequirement
import app.network.TokenType
import com.alrato.sdk.graphql.CancelMelbeLioMutation
import com.alrato.sdk.graphql.CancelOrderMutation
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.InitiateMelbeLioMutation
import com.alrato.sdk.graphql.type.GetOrdersInput
import com.alrato.sdk.graphql.type.OrderStatus
import com.alrato.sdk.services.orders.model.SortBy
import com.apollographql.apollo3.api.Optional
import graphql.client.BaseGraphQlClient

/**
 * clientFactory goes straight to the base class. Besides that, the class holds only the two
 * page-size constants.
 */
class OrdersApiImpl(
    clientFactory: ApolloClientProvider
) : BaseGraphQlClient(clientFactory), OrdersApi {

    /**
     * Sends three inputs in one query. Pending orders use up to 15 and ascending sort, previous
     * orders use up to 15 and descending sort, and amending orders send only a status, with no
     * size or sort. No start is sent for any group. The pending statuses here leave out AMENDING,
     * which is returned in its own group.
     */
    override suspend fun getOrders(): GetOrdersQuery.Data =
        executeQuery(
            GetOrdersQuery(
                getPendingOrdersInput = Optional.present(
                    GetOrdersInput(
                        statuses = Optional.present(
                            listOf(
                                OrderStatus.PAYMENT_FAILED,
                                OrderStatus.PLACED,
                                OrderStatus.FULFIL,
                                OrderStatus.PAID,
                                OrderStatus.PICKED
                            )
                        ),
                        size = Optional.present(PENDING_ORDERS_LIMIT),
                        sortBy = Optional.present(SortBy.ASCENDING.value)
                    )
                ),
                getPreviousOrdersInput = Optional.present(
                    GetOrdersInput(
                        statuses = Optional.present(
                            listOf(
                                OrderStatus.COMPLETED,
                                OrderStatus.CANCELLED,
                                OrderStatus.REFUND_PENDING
                            )
                        ),
                        size = Optional.present(PREVIOUS_ORDERS_LIMIT),
                        sortBy = Optional.present(SortBy.DESCENDING.value)
                    )
                ),
                getAmendingOrderInput = Optional.present(
                    GetOrdersInput(
                        statuses = Optional.present(
                            listOf(
                                OrderStatus.AMENDING
                            )
                        )
                    )
                )
            )
        ).await()

    /**
     * Sends the same statuses, size and descending sort as the previous group in getOrders, plus
     * start. If these settings drift apart, later pages will not continue the first list
     * consistently.
     */
    override suspend fun getPreviousOrders(start: Int): GetPreviousOrdersQuery.Data =
        executeQuery(
            GetPreviousOrdersQuery(
                getPreviousOrdersInput = Optional.present(
                    GetOrdersInput(
                        statuses = Optional.present(
                            listOf(
                                OrderStatus.COMPLETED,
                                OrderStatus.CANCELLED,
                                OrderStatus.REFUND_PENDING
                            )
                        ),
                        size = Optional.present(PREVIOUS_ORDERS_LIMIT),
                        start = Optional.present(start),
                        sortBy = Optional.present(SortBy.DESCENDING.value)
                    )
                )
            )
        ).await()

    /**
     * Ignores tag and builds an equal policy on every call: a session token is required, the token
     * type is access and the request type is GraphQL.
     */
    override fun createPolicies(tag: String): RequestPolicy =
        RequestPolicy.RequestPolicyBuilder()
            .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
            .type(RequestType.GRAPHQL)
            .tokenType(TokenType.ACCESS)
            .build()

    /**
     * Mutations take orderId as a plain String. getOrder wraps it in Optional.
     */
    override suspend fun cancelOrder(orderId: String) =
        executeMutation(
            CancelOrderMutation(
                input = orderId
            )
        ).await()

    /**
     * The return type is inferred from the awaited mutation. It must remain the interface's
     * CancelMelbeLioMutation.Data for this override to compile.
     */
    override suspend fun cancelMelbeLio(orderId: String) =
        executeMutation(
            CancelMelbeLioMutation(
                input = orderId
            )
        ).await()

    /**
     * The order ID string alone forms the whole mutation input, as in the cancel calls.
     */
    override suspend fun initiateMelbeLio(orderId: String) =
        executeMutation(
            InitiateMelbeLioMutation(
                input = orderId
            )
        ).await()

    /**
     * Optional.present makes the ID always included in the request, even though the query declares
     * the argument optional.
     */
    override suspend fun getOrder(orderId: String) =
        executeQuery(
            GetOrderQuery(
                customerOrderId = Optional.present(orderId)
            )
        ).await()


    /**
     * Pages pending orders from start with size 15 and ascending sort. The status list adds
     * AMENDING to the pending statuses used in getOrders, so amending orders can appear in these
     * pages as well as in getOrders' separate amending group.
     */
    override suspend fun getPendingOrders(start: Int): GetPendingOrdersQuery.Data =
        executeQuery(
            GetPendingOrdersQuery(
                getPendingOrdersInput = Optional.present(
                    GetOrdersInput(
                        statuses = Optional.present(
                            listOf(
                                OrderStatus.PLACED,
                                OrderStatus.PICKED,
                                OrderStatus.PAID,
                                OrderStatus.AMENDING,
                                OrderStatus.PAYMENT_FAILED,
                                OrderStatus.FULFIL
                            )
                        ),
                        sortBy = Optional.present(SortBy.ASCENDING.value),
                        size = Optional.present(PENDING_ORDERS_LIMIT),
                        start = Optional.present(start)
                    )
                )
            )
        ).await()

    /**
     * Both page sizes are 15. getOrders and the paged calls share these constants, so changing one
     * changes the first page and later pages together.
     */
    companion object {
        private const val PENDING_ORDERS_LIMIT = 15
        private const val PREVIOUS_ORDERS_LIMIT = 15
    }
}
