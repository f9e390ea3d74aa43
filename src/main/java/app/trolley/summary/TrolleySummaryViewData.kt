/*
 * Holds the trolley summary prices and works out their display text at construction. Savings get a
 * minus sign when non-zero, and flags say whether the delivery and deposit lines should show.
 */
package app.trolley.summary

import com.alrato.groceries.shared.models.product.UiPrice

data class TrolleySummaryViewData(
        val subTotal: UiPrice = UiPrice(),
        val delivery: UiPrice? = null,
        val offerSavings: UiPrice = UiPrice(),
        val ralteZoSavings: UiPrice = UiPrice(),
        val totalSavings: UiPrice = UiPrice(),
        val totalDepositCharge: UiPrice = UiPrice(),
        val estimatedTotal: UiPrice = UiPrice(),
        val hasSlotReserved: Boolean = false
) {
    /**
     * These texts are set in the constructor, so copy() works them out again from the new values.
     */
    val subTotalText: String = subTotal.formatPrice()
    val deliveryText: String? = delivery?.formatPrice()
    val offerSavingsText: String = offerSavings.formatPrice().applyNegative(offerSavings)
    val ralteZoSavingsText: String = ralteZoSavings.formatPrice().applyNegative(ralteZoSavings)
    val totalDepositChargeText: String = totalDepositCharge.formatPrice()
    val totalSavingsText: String = totalSavings.formatPrice().applyNegative(totalSavings)
    val estimatedTotalText: String = estimatedTotal.formatPrice()
    /**
     * Delivery is null for orders that are not deliveries, which hides that line.
     */
    val hasDelivery: Boolean = delivery != null
    val hasDepositCharge: Boolean = !totalDepositCharge.isZero

    // Non-zero amounts are shown as deductions
    private fun String.applyNegative(original: UiPrice): String {
        return if (!original.isZero) "-" + this else this
    }
}
