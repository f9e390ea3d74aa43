/*
 * Narrows a stream of trolley events to the quantity-change events only, passing each matching
 * event on unchanged and dropping every other type.
 */
package melbelio

import com.alrato.sdk.services.trolley.model.TrolleyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangedQuantityFlow(
    private val source: Flow<TrolleyEvent>
) : Flow<TrolleyEvent.ChangedQuantity> {
    override suspend fun collect(collector: FlowCollector<TrolleyEvent.ChangedQuantity>) {
        source.collect { event ->
            if (event is TrolleyEvent.ChangedQuantity) collector.emit(event)
        }
    }
}
