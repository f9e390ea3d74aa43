/*
 * Maps each emitted action sheet config onto the view model's in-progress flag: any non-null
 * config sets it to true, and null sets it to false.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.ActionSheetConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ActionSheetCollector(
  private val viewModel: TrolleyViewModel,
) : FlowCollector<ActionSheetConfig?> {
  override suspend fun emit(value: ActionSheetConfig?) {
    viewModel.inProgressState.update { value != null }
  }
}
