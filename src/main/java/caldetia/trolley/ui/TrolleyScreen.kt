/*
 * A trolley screen contract that adds in-progress and checkout button state streams and two ways
 * to pass decoded scan info. These sit on top of action events, cancelling and action sheets.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.CheckoutSummaryBarState
import kotlinx.coroutines.flow.StateFlow
import cyvavo.DecodedInfo

interface TrolleyScreen : ActionEventSource, Cancellable, ActionSheetHandler {
  val inProgressState: StateFlow<Boolean>

  val buttonState: StateFlow<CheckoutSummaryBarState>

  fun updateDecodedInfo(decodedInfo: DecodedInfo)

  fun presentDecodedInfo(decodedInfo: DecodedInfo)
}
