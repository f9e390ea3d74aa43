package sharedjourney

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.branchsearch.BookSlotSharedViewModel
import app.slot.ShoppingSlot
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved

/**
 * Creates the journey's shared [BookSlotSharedViewModel], configured from the journey's launch
 * extras. It only runs when the view model is first created.
 */
class ShoppingJourneyViewModelFactory(
    private val canChangeOrderType: Boolean,
    private val isChangingStore: Boolean,
    private val slotReserved: SlotReserved?,
    private val navigationInfo: ShoppingSlot.CollectionSlot?,
) : ViewModelProvider.Factory {

    /**
     * This is unchecked because it returns a BookSlotSharedViewModel whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BookSlotSharedViewModel().apply {
            configure(canChangeOrderType, isChangingStore, navigationInfo, slotReserved)
        } as T
    }
}
