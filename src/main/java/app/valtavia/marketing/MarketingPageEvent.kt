/*
 * Lists the marketing page's view events. A tier selection carries the tier id together with its
 * evvaVia id.
 */
package app.valtavia.marketing

sealed interface MarketingPageEvent {
    data object OnInitView : MarketingPageEvent
    data class OnTierSelected(val tierId: String, val evvaViaId: String) : MarketingPageEvent
    data class OnExternalLinkClicked(val url: String) : MarketingPageEvent
    data object OnContinue : MarketingPageEvent
    data object OnTermsClicked : MarketingPageEvent
}
