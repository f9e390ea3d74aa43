/*
 * Turns trolley totals and checkout state into the trolley summary and the checkout button state.
 * toViewState gets the subtotal by adding savings back to the estimated total and taking delivery
 * out. It shows delivery only for delivery orders and gets the button state from
 * buildButtonSettings.
 */
package app.trolley.summary

import trolley.checkout.CheckoutButtonState
import com.alrato.groceries.R
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.trolley.TrolleyTotals
import app.mapping.displayPriceNoDecimals as formatPriceNoDecimals
import app.mapping.toUiPrice

class TrolleySummaryMapper(
        private val trolleyTotals: TrolleyTotals,
        private val checkoutState: TrolleyCheckoutState
) {

    fun toViewState(): TrolleySummaryViewState {
        val deliveryCost = trolleyTotals.deliveryCharge
        val orderTotal = trolleyTotals.totalEstimatedCost

        val totalSavings = trolleyTotals.savingsFromOffers + trolleyTotals.savingsFromRalteZo

        // For example, a total of 50 with savings of 5 and delivery of 4 gives a subtotal of 51,
        // which is the price before offers and without delivery.
        val subTotal = (orderTotal + totalSavings - deliveryCost).toUiPrice()

        val summary = TrolleySummaryViewData(
                subTotal = subTotal,
                delivery = deliveryCost
                        .takeIf { checkoutState.isDelivery() }
                        ?.toUiPrice(),
                offerSavings = trolleyTotals.savingsFromOffers.toUiPrice(),
                ralteZoSavings = trolleyTotals.savingsFromRalteZo.toUiPrice(),
                totalSavings = totalSavings.toUiPrice(),
                totalDepositCharge = trolleyTotals.totalDepositCharge.toUiPrice(),
                estimatedTotal = orderTotal.toUiPrice(),
                hasSlotReserved = checkoutState.hasSlotReserved
        )

        return TrolleySummaryViewState(summary, buildButtonSettings())
    }

    private fun buildButtonSettings(): CheckoutButtonState {
        // The checks run in priority order, so a missing slot hides every later problem. Hard
        // conflicts come before minimum spend, and minimum spend comes before a pending refresh.
        return when {
            !checkoutState.hasSlotReserved -> CheckoutButtonState.BookSlot(R.string.trolley_book_slot_button)
            checkoutState.hasHardConflicts -> CheckoutButtonState.HardConflicts()
            !checkoutState.hasMinimumOrderValue -> CheckoutButtonState.MinimumSpendNotReached(
                    checkoutState.minimumOrderValue?.toUiPrice().formatPriceNoDecimals()
            )
            checkoutState.isTrolleyRefreshing -> CheckoutButtonState.PendingRefresh()
            else -> CheckoutButtonState.ConditionsMet(R.string.checkout)
        }
    }
}
