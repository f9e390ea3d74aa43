/*
 * Outcomes of a trolley quantity button press: a new quantity, removal of the item, or no change.
 */
package app.trolley

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity

sealed class QuantityState {
    class UpdatedState(val updatedQuantity: CaldeTiaShopTrolleyItemQuantity) : QuantityState()
    sealed class ChangeState : QuantityState() {
        object RemovalState : ChangeState()
        object NoChangeState : ChangeState()
    }
}
