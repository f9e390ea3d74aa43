package appstate

import androidx.lifecycle.LiveData
import app.order.model.SlotData

/**
 * The host's shared state that a tab's view model reads: the slot and trolley data it observes.
 */
interface AppState {
    fun observeSlotData(): LiveData<SlotData>
}
