package caldetia.trolley.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only CaldeTiaState.ContentState values from upstream.
 */
class DecodedInfoFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(DecodedInfoFilterCollector(collector))
  }
}
