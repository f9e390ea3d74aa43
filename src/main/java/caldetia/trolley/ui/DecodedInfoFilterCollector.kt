/*
 * Wraps a collector and forwards a value only when it is a content state. Nulls and values of any
 * other type are dropped.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.CaldeTiaState
import kotlinx.coroutines.flow.FlowCollector

class DecodedInfoFilterCollector(
  private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is CaldeTiaState.ContentState) {
      collector.emit(value)
    }
  }
}
