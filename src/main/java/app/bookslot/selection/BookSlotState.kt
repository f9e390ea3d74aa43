/*
 * Pairs an address with a reserved slot; the slot stays null unless one is passed.
 */
package app.bookslot.selection

import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary

internal class BookSlotState(
    val address: AddressSummary,
    val slot: SlotReserved? = null,
)
