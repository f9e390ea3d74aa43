/*
 * Fetches delivery tracking for today's orders from a remote service in parallel and keeps a local
 * cache in step with the results. fetchTrackingStateForToday filters the orders and passes their
 * ids to fetchTrackingForOrders, which calls fetchTracking once per id on the IO dispatcher. It
 * then merges the fetched results with the cached entries that were not refetched, saves them, and
 * can remove entries afterwards.
 */
package app.delivery3

import app.delivery4.DeliveryTrackRepository
import app.dispatch.DispatcherProvider
import app.extensions.filterDeliveriesDueToday
import app.result.Box
import app.result.getFullValues
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummary
import app.delivery.toCachedTracks
import deliverytracking3.DeliveryTrackingService
import deliverytracking4.remoteToDeliveryTracking
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import logging.Logger

private const val TAG = "DeliveryTrackingRepository"

internal class DeliveryTrackingRepositoryImpl(
    private val remote: DeliveryTrackingService,
    private val cache: DeliveryTrackRepository,
    private val dispatchersProvider: DispatcherProvider,
    private val logger: Logger
) : DeliveryTrackingRepository {

    /**
     * Each order's failure is logged and wrapped as Box.Empty instead of thrown, so one bad order
     * does not abort the others.
     */
    private suspend fun fetchTracking(orderId: String): Box<DeliveryTracking> = try {
        val response = remote.fetchDeliveryStatus(orderId)
        val tracking = response.remoteToDeliveryTracking()
        logger.logDebug(TAG, message = "☀️ Success fetching delivery status for order {$orderId} ☀️")
        Box.Full(tracking)
    } catch (e: Exception) {
        logger.logError(TAG, e, "💥 Error fetching delivery status for order {$orderId} 💥")
        Box.Empty(e)
    }

    // fetch all tracking by order id and synchronise them into the cache; cached entries not fetched again are marked "OLD"
    private suspend fun fetchTrackingForOrders(
        orderIds: List<String>,
        deleteAll: Boolean
    ): List<DeliveryTracking> = withContext(dispatchersProvider.io()) {
        // Every id gets its own async fetch, so the requests run concurrently and awaitAll waits
        // for all of them.
        val deferredStatuses = orderIds.map { async { fetchTracking(it) } }
        val statuses = deferredStatuses.awaitAll().getFullValues()
        val orderIdsFetched = statuses.map { it.orderId }
        val cachedStatuses = cache.loadStatuses()
        // For example, if the cache holds orders A and B and only A was fetched, B is kept and
        // marked OLD.
        val oldStatuses = cachedStatuses.filterNot { it.customerOrderId in orderIdsFetched }
            .map { it.copy(syncStatus = "OLD") }
        val newStatuses = statuses.toCachedTracks()
        val statusesToSave = newStatuses + oldStatuses
        // Skips the cache write when nothing was fetched and the cache was empty.
        if (statusesToSave.isNotEmpty()) cache.saveStatuses(statusesToSave)
        // Runs after the save, so with deleteAll the cache is asked to remove these ids, yet the
        // fetched list is still returned.
        if (deleteAll) cache.removeStatuses(orderIds)
        statuses
    }

    override suspend fun fetchTrackingStateForToday(
        orders: List<OrderSummary>,
        deleteAll: Boolean
    ): List<DeliveryTracking> {
        // If no order is due today, the id list is empty, so nothing is fetched and every cached
        // entry is marked OLD.
        val ordersDueToday = orders.filterDeliveriesDueToday()
        val deliveryTracking = fetchTrackingForOrders(
            orderIds = ordersDueToday.map { it.orderId },
            deleteAll = deleteAll
        )
        return deliveryTracking
    }
}
