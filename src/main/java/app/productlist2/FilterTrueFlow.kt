/*
 * Passes on only the true values of the wrapped Boolean flow and drops each false without emitting
 * it.
 */
package app.productlist2

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTrueFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect { result ->
        if (result) collector.emit(result)
    }
}
