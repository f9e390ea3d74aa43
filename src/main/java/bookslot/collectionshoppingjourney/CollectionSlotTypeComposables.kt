/*
 * Holds two composable lambdas: a header for a lazy list item, and a ShoppingSlotTypeScreen given
 * a fixed three-element slot-type state and no-op callbacks.
 */
package bookslot.collectionshoppingjourney

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.shopping.ShoppingSlotType
import app.shopping.ShoppingSlotTypeElement

object CollectionSlotTypeComposables {

    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        ShoppingSlotTypeHeader()
    }

    /**
     * Only GroceriesSlot is checked, so hasSelectedSlotType is true for this state;
     * showMinimumSpend is turned on as well.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        val slotTypeElements = KA.a_2.b(
            ShoppingSlotTypeElement(slotType = ShoppingSlotType.GroceriesSlot, isChecked = true),
            ShoppingSlotTypeElement(slotType = ShoppingSlotType.EntertainingRangeSlot, isChecked = false),
            ShoppingSlotTypeElement(slotType = ShoppingSlotType.TurkeysSlot, isChecked = false),
        )
        ShoppingSlotTypeScreen(
            state = CollectionBrateNixViewState(shoppingSlotTypeElements = slotTypeElements, showMinimumSpend = true),
            onChangeElements = {},
            onContinue = {},
            onBack = {},
        )
    }
}
