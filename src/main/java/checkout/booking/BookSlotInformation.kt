/*
 * Groups a booked slot, the trolley checkout state and an optional variant string.
 */
package checkout.booking

import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.customer.model.SlotInfo

data class BookSlotInformation(
    val slotBookedInfo: SlotInfo,
    val checkoutState: TrolleyCheckoutState,
    val variant: String?,
)
