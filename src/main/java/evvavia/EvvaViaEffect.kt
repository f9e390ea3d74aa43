package evvavia

/**
 * One-off effects of the pre-contract screen: open a link, or go on to checkout with the chosen
 * pricing tier.
 */
sealed interface EvvaViaEffect {
    data class OpenUrl(val url: String) : EvvaViaEffect
    data class NavigateToPricingTier(val pricingTierId: String) : EvvaViaEffect
}
