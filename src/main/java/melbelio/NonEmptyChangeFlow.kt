/*
 * Passes on quantity-change events whose product-to-quantity map has at least one entry and drops
 * empty ones, which keeps LastQuantityFlow's last() call from failing.
 */
package melbelio

import com.alrato.sdk.services.trolley.model.TrolleyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyChangeFlow(
    private val source: Flow<TrolleyEvent.ChangedQuantity>
) : Flow<TrolleyEvent.ChangedQuantity> {
    override suspend fun collect(collector: FlowCollector<TrolleyEvent.ChangedQuantity>) {
        source.collect { event ->
            if (event.productsToQuantity.isNotEmpty()) collector.emit(event)
        }
    }
}
