/*
 * Holds a landing screen's order list and its book-slot nudge flag.
 */
package landing

import com.alrato.groceries.shared.viewmodels.order.OrderCardData

data class LandingScreenOrdersAndSlotData(
    val orders: List<OrderCardData> = emptyList(),
    val showBookSlotNudge: Boolean = false,
)
