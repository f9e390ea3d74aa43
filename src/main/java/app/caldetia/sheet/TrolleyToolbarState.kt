/*
 * Toolbar state for the trolley screen; the title defaults to a string resource, and the summary
 * bar and network banner start hidden.
 */
package app.caldetia.sheet

import app.resources6.StringResources
import com.alrato.ui.utils.StringContent

data class TrolleyToolbarState(
    val title: StringContent = StringContent.Resources(
        StringResources.spg_trolley,
    ),
    val checkoutSummaryBarState: CheckoutSummaryBarState = CheckoutSummaryBarState(),
    val showCheckoutSummaryBar: Boolean = false,
    val showNetworkBanner: Boolean = false,
)
