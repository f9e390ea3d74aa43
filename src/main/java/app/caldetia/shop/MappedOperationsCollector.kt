/*
 * Converts each emitted list of trolley intentions into trolley operations through the manager's
 * intention handler, then forwards the result downstream.
 */
package app.caldetia.shop

import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import kotlinx.coroutines.flow.FlowCollector

internal class MappedOperationsCollector(
    private val collector: FlowCollector<List<TrolleyOperation>>,
    private val manager: CaldeTiaTrolleyManager,
) : FlowCollector<List<TrolleyIntention>> {

    override suspend fun emit(value: List<TrolleyIntention>) {
        // Network status is read again for every emitted list.
        val mapped = manager.trolleyIntentionHandler.processIntentions(
            intentions = value,
            isNetworkAvailable = manager.networkStatusHelper.isNetworkAvailable
        )

        collector.emit(mapped)
    }
}
