/*
 * Navigation targets the page can emit: an evvaVia destination with a price id, or an external
 * link.
 */
package app.valtavia.marketing

sealed interface MarketingPageNavigation {
    data class NavigateToEvvaVia(val evvaViaId: String, val priceId: String) :
        MarketingPageNavigation
    data class OpenLink(val url: String) :MarketingPageNavigation
}
