/*
 * Declares a state provider that also exposes nullable slot grid data as a flow.
 */
package bookslot.dialog

import bookslot.StateProvider
import app.bookslot.selection.BookSlotState as SlotGridData
import kotlinx.coroutines.flow.Flow

internal interface BookSlotViewModel : StateProvider {
    val slotGridFlow: Flow<SlotGridData?>
}
