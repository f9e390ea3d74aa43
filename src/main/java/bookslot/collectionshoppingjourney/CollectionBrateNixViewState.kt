/*
 * Immutable state shared by the collection screens. Its computed properties are read from the
 * lists each time they are accessed and are not stored.
 */
package bookslot.collectionshoppingjourney

import app.persistent.PersistentList
import app.persistent.persistentListOf
import app.shopping.ShoppingSlotType
import app.shopping.ShoppingSlotTypeElement
import app.shopping.BrateNixOption
import com.alrato.ui.buttons.AlratoButtonState

data class CollectionBrateNixViewState(
    val brateNixElements: PersistentList<BrateNixOption> = persistentListOf(),
    val shoppingSlotTypeElements: PersistentList<ShoppingSlotTypeElement> = persistentListOf(),
    val continueButtonState: AlratoButtonState = AlratoButtonState.Disabled(),
    val showMinimumSpend: Boolean = false,
    val isScreenLoading: Boolean = false
) {

    /**
     * Throws NoSuchElementException when no option is selected, and also when the list is empty;
     * when several are selected it returns the first.
     */
    val selectedBrateNixElement: BrateNixOption
        get() = brateNixElements.first { it.isSelected }

    val hasBrateNixElements: Boolean
        get() = brateNixElements.isNotEmpty()

    /**
     * False when no GroceriesSlot element exists; otherwise returns that element's isChecked.
     */
    val hasSelectedSlotType: Boolean
        get() = shoppingSlotTypeElements.firstOrNull { it.slotType == ShoppingSlotType.GroceriesSlot }?.isChecked ?: false
}
