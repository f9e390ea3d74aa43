/*
 * Keeps a local order cache in step with a remote orders API and serves domain order models from
 * that cache. Each fetch method calls the graph service on the I/O dispatcher, maps the response
 * with the mapper, writes cached rows and hands selected rows to the optional calendar manager; a
 * failure at any stage is rethrown through OrderServiceExceptionFactory. The cancel and confirm
 * style methods send one remote mutation and throw when the response lists failures. Read and
 * observe methods touch only the cache, and the instant order goes through the REST service keyed
 * by the customer order id from the authentication state.
 */
package app.orders5

import app.database.trolley.OrderDao
import app.calendar2.OrderCalendarManager
import app.dispatch.DispatcherProvider
import app.order.error.toMelbeLioFailure
import app.order.error.toCancelOrderFailure
import app.orders.api.InstantOrderService
import app.transactions.TransactionRunner
import com.alrato.database.feature.order.model.CachedOrder
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.orders.error.ValsaNiaException
import com.alrato.sdk.services.orders.error.OrderServiceExceptionFactory
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.services.orders.model.transformers.Mapper
import com.alrato.sdk.services.orders.service.rest.model.RemotePlacedOrder
import conflict.extensions.toFailureMessage
import deliverytracking4.cachedToDeliveryTracking
import diagnostics.trace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import orders.OrdersApi

class OrderRepositoryImpl(
    private val authenticationState: () -> AuthenticationState,
    private val graphService: OrdersApi,
    private val restService: InstantOrderService,
    private val alratoCalendar: OrderCalendarManager?,
    private val cache: OrderDao,
    private val mapper: Mapper,
    private val transactionRunner: TransactionRunner,
    private val dispatcher: DispatcherProvider,
    private val logger: Logger
) : OrdersRepository {

    companion object {
        private const val TAG = "OrdersRepository"
    }

    /**
     * Invokes the authentication-state provider on every call, so the id reflects the state at
     * call time; it serves both as a cache key and as the REST request argument.
     */
    private fun getCustomerOrderId(): String {
        return authenticationState.invoke().customerOrderId.toString()
    }

    /**
     * Network, mapping and caching are wrapped separately, but each catch rethrows through the
     * same factory, so callers see one exception family whichever stage fails.
     */
    override suspend fun fetchOrders(): Orders = withContext(dispatcher.io()) {

        val orders = try {
            graphService.getOrders()
        } catch (t: Throwable) {
            throw OrderServiceExceptionFactory.fromThrowable(t)
        }

        val orderResult = try {
            val result = mapper.toDomain(orders)
            result
        } catch (t: Throwable) {
            throw OrderServiceExceptionFactory.fromThrowable(t)
        }


        return@withContext try {
            trace(orderResult)

            val orderResults = mapper.toCached(orderResult.orderSummaries)

            // The cache is cleared before saving, so this is a full replace: any order missing
            // from this response disappears from the cache.
            transactionRunner.runOnThread {

                cache.clear()
                cache.saveOrders(orderResults)

                // Only orders whose status maps as placed or is cancelled reach the calendar; an
                // order matching neither is cached but not synced.
                val placedOrCancelled =
                    orderResults.filter { it.orderStatus.shouldMapAsPlaced() || it.orderStatus.isCancelled }
                syncEvents(placedOrCancelled)
            }

            orderResult

        } catch (t: Throwable) {
            // This also wraps exceptions from mapping to cached rows or from the transaction;
            // calendar errors never reach it because syncEvents swallows them.
            throw OrderServiceExceptionFactory.fromThrowable(t)
        }
    }

    /**
     * Goes through fetchOrderDetails, so a summary lookup also hits the network and writes the
     * order to the cache as a side effect.
     */
    override suspend fun fetchOrderSummaryById(orderId: String): OrderSummary {
        val orderDetails = fetchOrderDetails(orderId)
        return mapper.toOrderSummary(orderDetails)
    }

    override suspend fun fetchOrderDetails(orderId: String): OrderDetails {

        return withContext(dispatcher.io()) {
            val details = try {
                graphService.getOrder(orderId)
            } catch (e: Exception) {
                throw OrderServiceExceptionFactory.fromThrowable(e)
            }

            val orderDetails = try {
                mapper.toOrderDetails(details)
            } catch (e: Exception) {
                throw OrderServiceExceptionFactory.fromThrowable(e)
            }

            return@withContext try {
                val orderSummary = mapper.toOrderSummary(orderDetails)
                val cachedOrder = mapper.toCached(orderSummary)

                trace(orderSummary)

                // Saves one row without clearing, so other cached orders stay; the calendar is
                // synced for any status that is not completed.
                transactionRunner.runOnThread {
                    cache.saveOrder(cachedOrder)

                    if (!cachedOrder.orderStatus.isCompleted) {
                        syncEvents(listOf(cachedOrder))
                    }
                }

                orderDetails
            } catch (e: Exception) {
                throw OrderServiceExceptionFactory.fromThrowable(e)
            }
        }
    }

    /**
     * Unlike the fetch methods, errors from the graph call are not wrapped by the factory and
     * propagate as thrown.
     */
    override suspend fun deleteOrder(orderId: String) {
        return withContext(dispatcher.io()) {
            val orderResponse = graphService.cancelOrder(orderId)
            trace(orderResponse)
            val cancelOrder = orderResponse.cancelOrder
            val failures = cancelOrder?.failures
            if (!failures.isNullOrEmpty()) {
                // Only the first failure is converted; the rest are ignored, and the cache is
                // updated only when the response has no failures.
                val failure = failures.firstOrNull()?.let { failureMessage ->
                    failureMessage.toCancelOrderFailure()
                }
                throw OrderServiceExceptionFactory.fromFailure(failure)
            }
            cache.updateOrderStatus(orderId)
        }
    }

    /**
     * No cache write follows; on failure a plain Throwable carries the first failure's message
     * rather than a factory exception.
     */
    override suspend fun confirmOrder(orderId: String) {
        return withContext(dispatcher.io()) {
            val orderResponse = graphService.cancelMelbeLio(orderId)
            trace(orderResponse)
            val cancelOrder = orderResponse.cancelMelbeLio
            val failures = cancelOrder?.failures
            if (!failures.isNullOrEmpty()) {
                val errorMessage = failures.firstOrNull()?.let { failureMessage ->
                    failureMessage.toFailureMessage()
                }
                throw Throwable(errorMessage)
            }
        }
    }

    /**
     * The first failure is mapped and thrown through the factory; on success nothing in the cache
     * changes.
     */
    override suspend fun archiveOrder(orderId: String) {
        return withContext(dispatcher.io()) {
            val orderResponse = graphService.initiateMelbeLio(orderId)
            trace(orderResponse)
            val cancelOrder = orderResponse.melbeLio
            val failures = cancelOrder?.failures
            if (!failures.isNullOrEmpty()) {
                val failure = failures.firstOrNull()?.let { failureMessage ->
                    failureMessage.toMelbeLioFailure()
                }
                throw OrderServiceExceptionFactory.fromFailure(failure)
            }
        }
    }

    /**
     * The page number goes to the mapper as well as the request. Rows are saved without clearing,
     * so successive pages accumulate, and every row of the page is synced to the calendar.
     */
    override suspend fun fetchNextOrders(page: Int): Orders {

        return withContext(dispatcher.io()) {
            val pendingOrders = try {
                graphService.getPendingOrders(page)
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }

            val result = try {
                mapper.toDomain(pendingOrders, page)
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }

            try {
                trace(result)

                val cached = result.orderSummaries.map { mapper.toCached(it) }
                // Unlike fetchOrders, saving and syncing here are not run through
                // transactionRunner.
                cache.saveOrders(cached)

                syncEvents(cached)

                result
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }
        }
    }


    /**
     * Same three-stage pattern as fetchNextOrders, appending rows rather than replacing the cache.
     */
    override suspend fun fetchPreviousOrders(page: Int): Orders {
        return withContext(dispatcher.io()) {
            val previousOrders = try {
                graphService.getPreviousOrders(page)
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }
            val result = try {
                mapper.toDomain(previousOrders, page)
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }

            return@withContext try {
                trace(result)

                val cached = result.orderSummaries.map { mapper.toCached(it) }
                cache.saveOrders(cached)

                // Only cancelled orders are synced with the calendar here
                val cancelled = cached.filter { it.orderStatus.isCancelled }
                syncEvents(cancelled)

                result
            } catch (t: Throwable) {
                throw OrderServiceExceptionFactory.fromThrowable(t)
            }
        }
    }

    /**
     * Looks up the cached row whose id equals the customer order id; returns null when no such row
     * exists.
     */
    override suspend fun fetchLatestOrderSummary(): OrderSummary? {
        return cache.getOrder(getCustomerOrderId())?.let { mapper.toDomain(it) }
    }

    override suspend fun fetchRecentOrderSummaries(): List<OrderSummary> {
        // A null snapshot becomes an empty list, so the mapper always receives a list.
        return cache.getOrdersSnapshot().orEmpty().let { mapper.toDomain(it) }
    }

    override suspend fun fetchOrderSummaries(): List<OrderSummary> {
        // Null rows are dropped before mapping, so a partially null result still yields the
        // remaining summaries.
        return cache.loadOrders().orEmpty().filterNotNull().let { mapper.toDomain(it) }
    }

    override suspend fun fetchOrderSummary(orderId: String): OrderSummary? {
        return cache.getOrder(orderId)?.let { mapper.toDomain(it) }
    }

    override suspend fun fetchOrderCount(): Int {
        return cache.getOrderCount()
    }

    override fun observeOrderSummaries(): Flow<List<OrderSummary>> {
        // distinctUntilChanged compares the mapped lists, so a cache change that maps to an equal
        // list emits nothing new.
        return cache.getOrdersFlow().map { mapper.toDomain(it) }.distinctUntilChanged()
    }

    override fun observeOrderWithTracking(orderId: String): Flow<OrderSummaryWithDeliveryTracking?> {
        // Emits null when the order has no cached row; a row without delivery information yields a
        // summary with null tracking.
        return cache.getOrderInformationFlow(orderId).map { orderInformation ->
            orderInformation?.let { orderInformationNotNull ->
                val orderSummary = mapper.toDomain(orderInformationNotNull.cachedOrder)
                val deliveryTracking = orderInformationNotNull.deliveryInformation?.let {
                    it.cachedToDeliveryTracking()
                }
                OrderSummaryWithDeliveryTracking(orderSummary, deliveryTracking)
            }
        }
    }

    override fun observeTrackedOrders(): Flow<List<OrderSummaryWithDeliveryTracking>> {
        // Each row maps like observeOrderWithTracking, but without distinctUntilChanged, so every
        // cache emission passes through.
        return cache.getOrderInformationListFlow().map { orderInformationList ->
            orderInformationList.map { orderInformation ->
                val orderSummary = mapper.toDomain(orderInformation.cachedOrder)
                val deliveryTracking = orderInformation.deliveryInformation?.let {
                    it.cachedToDeliveryTracking()
                }
                OrderSummaryWithDeliveryTracking(orderSummary, deliveryTracking)
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, not dispatcher.io(), and writes nothing to the cache. Any
     * failure, including reading the authentication state, becomes an ValsaNiaException.
     */
    override suspend fun placeValsaNiaOrder(): RemotePlacedOrder {
        return try {
            val customerOrderId = getCustomerOrderId()
            val placedOrder = restService.placeInstantOrder(customerOrderId)
            placedOrder
        } catch (e: Throwable) {
            throw ValsaNiaException.fromThrowable(e)
        }
    }

    /**
     * Only Exception is caught and logged as a warning, so a calendar failure never aborts the
     * caller's cache write; an empty list is still passed to the calendar.
     */
    private fun syncEvents(placedOrders: List<CachedOrder>) {
        try {
            alratoCalendar?.syncOrders(placedOrders)
        } catch (e: Exception) {
            logger.logWarning(TAG, message = "syncEventsWithProvider returned an exception {$e}")
        }
    }
}
