/*
 * For each list of operations, hands the list to the manager's request handler, then asks the
 * manager to process its next operation.
 */
package app.caldetia.shop

import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import kotlinx.coroutines.flow.FlowCollector

private class TrolleyOperationsCollector(
    private val manager: CaldeTiaTrolleyManager,
) : FlowCollector<List<TrolleyOperation>> {

    override suspend fun emit(value: List<TrolleyOperation>) {
        manager.trolleyRequestHandler.sendOperations(value)
        manager.processNextOperation()
    }
}
