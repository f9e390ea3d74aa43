/*
 * A trolley view contract that exposes the current screen state as a state flow. It also accepts
 * item edits, item button events and scanned barcodes, next to decoded info, action events,
 * cancelling and action sheets.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.InternalItemId
import app.caldetia.sheet.TrolleyScreenState
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import kotlinx.coroutines.flow.StateFlow

interface TrolleyView : ActionSheetHandler, DecodedInfoView, ActionEventSource, Cancellable {
  val trolleyStateFlow: StateFlow<TrolleyScreenState>

  fun onItemEdited(editMethod: String, internalId: String)

  fun onButtonEvent(buttonEvent: InternalItemId)

  fun onBarcodeScanned(barcode: CaldeTiaBarcode)
}
