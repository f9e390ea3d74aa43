/*
 * Two close outcomes: one carrying a SlotErrorType, the other a BookSlotResult.
 */
package app.navigation7

import app.slots.SlotErrorType
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult

interface CloseEvent {
    data class CloseWithError(val error: SlotErrorType) : CloseEvent
    data class CloseWithSuccess(val result: BookSlotResult) : CloseEvent
}
