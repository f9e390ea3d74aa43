/*
 * Pairs summary data with the checkout button state, defaulting to a pending refresh.
 */
package app.trolley.summary

import trolley.checkout.CheckoutButtonState

data class TrolleySummaryViewState(
        val summary: TrolleySummaryViewData = TrolleySummaryViewData(),
        val buttonSettings: CheckoutButtonState = CheckoutButtonState.PendingRefresh()
)
