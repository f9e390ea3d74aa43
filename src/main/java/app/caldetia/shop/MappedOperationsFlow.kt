/*
 * Wraps an upstream flow of intention lists as a flow of operation lists, collecting the upstream
 * once for each collector that collects it.
 */
package app.caldetia.shop

import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappedOperationsFlow(
    private val flow: Flow<List<TrolleyIntention>>,
    private val manager: CaldeTiaTrolleyManager,
) : Flow<List<TrolleyOperation>> {

    override suspend fun collect(collector: FlowCollector<List<TrolleyOperation>>) {
        flow.collect(MappedOperationsCollector(collector, manager))
    }
}
