/*
 * Adapts a cache flow of complete product details into a flow of trolley item details by wrapping
 * the downstream collector, so each value is mapped as it is emitted, without buffering.
 */
package search.repository

import com.alrato.database.feature.product.model.CachedCompleteProductDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.cache.mapping.toTrolleyItemDetails

/** Maps cached product details to trolley item details; null values pass through as null. */
class TrolleyItemFlow(
    private val upstreamFlow: Flow<CachedCompleteProductDetails?>,
) : Flow<CachedTrolleyItemDetails?> {

    override suspend fun collect(
        collector: FlowCollector<CachedTrolleyItemDetails?>,
    ) =
        upstreamFlow.collect(TrolleyItemFlowCollector(collector))

    class TrolleyItemFlowCollector(
        private val upstreamCollector: FlowCollector<CachedTrolleyItemDetails?>,
    ) : FlowCollector<CachedCompleteProductDetails?> {

        // Emission suspends until the downstream collector has handled the mapped value, so it
        // paces the upstream flow.
        override suspend fun emit(value: CachedCompleteProductDetails?) =
            upstreamCollector.emit(value?.toTrolleyItemDetails())
    }
}
