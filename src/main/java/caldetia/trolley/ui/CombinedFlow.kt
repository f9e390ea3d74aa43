/*
 * A cold flow of trolley screen states. Each collect combines the given flows, which emit nothing
 * until every flow has produced a value. Each array of latest values then goes to a new
 * CombineTrolleyLambda.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.TrolleyScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombinedFlow(
  private val flows: Array<Flow<*>>,
  private val viewModel: TrolleyViewModel,
) : Flow<TrolleyScreenState> {
  override suspend fun collect(collector: FlowCollector<TrolleyScreenState>) {
    val transform = CombineTrolleyLambda(viewModel)
    combineTransform<Any?, TrolleyScreenState>(*flows) { values ->
      transform(this, values)
    }.collect(collector)
  }
}
