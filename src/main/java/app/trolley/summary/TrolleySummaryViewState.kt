package app.trolley.summary

import trolley.checkout.CheckoutButtonState

/**
 * Defaults give zero prices and a PendingRefresh button.
 */
data class TrolleySummaryViewState(
        val data: TrolleySummaryViewData = TrolleySummaryViewData(),
        val trolleyButtonSettings: CheckoutButtonState = CheckoutButtonState.PendingRefresh()
)
