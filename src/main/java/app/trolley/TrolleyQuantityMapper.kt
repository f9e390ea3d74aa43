/*
 * Maps a quantity button press on a trolley item to a QuantityState. InternalIdSecond increments
 * the quantity and InternalIdFirst decrements it.
 */
package app.trolley

import app.caldetia.sheet.InternalItemId
import app.caldetia.sheet.CaldeTiaUiTrolleyItem

class TrolleyQuantityMapper {

    fun onButtonEvent(shopTrolleyItem: CaldeTiaUiTrolleyItem, buttonEvent: InternalItemId): QuantityState {
        return when (buttonEvent) {
            is InternalItemId.InternalIdSecond -> incrementState(shopTrolleyItem)
            is InternalItemId.InternalIdFirst -> decrementState(shopTrolleyItem)
        }
    }

    private fun incrementState(shopTrolleyItem: CaldeTiaUiTrolleyItem): QuantityState {
        return when {
            // Weighted items never change through increments, though decrements still apply to
            // them.
            shopTrolleyItem.isWeightedItem -> QuantityState.ChangeState.NoChangeState
            else -> QuantityState.UpdatedState(shopTrolleyItem.quantity.incremented())
        }
    }

    private fun decrementState(shopTrolleyItem: CaldeTiaUiTrolleyItem): QuantityState {
        val newQuantity = shopTrolleyItem.quantity.decremented()
        return when {
            // Removal happens only when the decremented amount is exactly 0f; any other result
            // becomes an UpdatedState.
            newQuantity.amount == 0f -> QuantityState.ChangeState.RemovalState
            else -> QuantityState.UpdatedState(newQuantity)
        }
    }
}
