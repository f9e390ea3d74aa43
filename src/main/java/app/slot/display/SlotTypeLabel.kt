/*
 * Turns a slot type and grid type into display text, and can only be built through fromSlot. Both
 * collection types get fixed names, while delivery depends on the grid.
 */
package app.slot.display

import app.datetime.capitalize
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

class SlotTypeLabel private constructor(
    val text: String
) {

    companion object Factory {
        fun fromSlot(
            slotType: SlotType?,
            slotGridType: SlotGridType,
            isGreenLeaf: Boolean = false
        ): SlotTypeLabel {
            val label = when (slotType) {
                SlotType.GROCERY_COLLECTION -> "Grocery & Collection"
                SlotType.ENTERTAINING_COLLECTION -> "Entertaining & Collection"
                SlotType.DELIVERY -> {
                    // The saver grid wins even when isGreenLeaf is true, so a saver grid with a
                    // green leaf still gives "Delivery Saver Slot".
                    when {
                        slotGridType == SlotGridType.SAVER_GRID -> "Delivery Saver Slot"
                        slotGridType == SlotGridType.DEFAULT_GRID && isGreenLeaf -> "Delivery Green Slot"
                        else -> "Delivery"
                    }
                }
                else -> slotType?.name?.capitalize() ?: ""
            }

            return SlotTypeLabel(label)
        }
    }
}
