/*
 * Maps each quantity-change event to the last value in its product-to-quantity map, by that map's
 * iteration order; values.last() throws on an empty map, so the source must emit only non-empty
 * maps.
 */
package melbelio

import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastQuantityFlow(
    private val source: Flow<TrolleyEvent.ChangedQuantity>
) : Flow<Quantity> {
    override suspend fun collect(collector: FlowCollector<Quantity>) {
        source.collect { event ->
            collector.emit(event.productsToQuantity.values.last())
        }
    }
}
