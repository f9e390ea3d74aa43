/*
 * Turns the observed trolley into a flow of its estimated item total. priceFlow wraps the
 * repository's trolley flow in a custom Flow. Its collect forwards each trolley to a collector
 * that emits the trolley's total, substituting a default CachedPrice when the trolley or its
 * totals are null. No value is cached, so each collection starts a new collection of the source
 * flow.
 */
package app.trolley.prices

import app.service.TrolleyRepository
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.database.feature.trolley.model.CachedTrolley
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrolleyPriceSource(private val trolleyService: TrolleyRepository) {
    /**
     * observeTrolley is called here, when the flow is built, not each time it is collected.
     */
    fun priceFlow(): Flow<CachedPrice> {
        return TrolleyPriceFlow(trolleyService.observeTrolley())
    }

    private class TrolleyPriceFlow(private val source: Flow<CachedTrolley?>) : Flow<CachedPrice> {
        override suspend fun collect(collector: FlowCollector<CachedPrice>) {
            source.collect(TrolleyTotalsCollector(collector))
        }

        /**
         * Generic over T but casts every value to CachedTrolley?, so it fits only the trolley
         * source above.
         */
        private class TrolleyTotalsCollector<T>(
            private val collector: FlowCollector<CachedPrice>,
        ) : FlowCollector<T> {
            // A missing trolley or missing totals is emitted as a default (zero) price.
            override suspend fun emit(value: T) {
                collector.emit((value as CachedTrolley?)?.trolleyTotals?.itemTotalEstimatedCost ?: CachedPrice())
            }
        }
    }
}
