package app.caldetia.shop

import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import kotlinx.coroutines.flow.FlowCollector

internal class MappedOperationsCollector(
    private val collector: FlowCollector<List<TrolleyOperation>>,
    private val manager: CaldeTiaTrolleyManager,
) : FlowCollector<List<TrolleyOperation>> {

    override suspend fun emit(value: List<TrolleyOperation>) {
        val mapped = manager.trolleyIntentionHandler.processIntentions(
            operations = value,
            isConnected = manager.networkStatusHelper.isOnline()
        )

        collector.emit(mapped)
    }
}
