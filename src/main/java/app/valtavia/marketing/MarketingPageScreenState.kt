/*
 * Immutable snapshot of the marketing page UI. Each new instance recomputes its derived flags from
 * the constructor fields.
 */
package app.valtavia.marketing

import app.button.RetryState
import app.persistent.PersistentList

data class MarketingPageScreenState(
    val isLoading: Boolean = false,
    val errorState: RetryState? = null,
    val pricingTiers: PersistentList<UiPricingTier>? = null,
    val selectedPricingTierId: String? = null,
    val selectedEvvaViaId: String? = null,
    val faqs: PersistentList<FaqEntry>? = null,
    val configurableMessage: UiConfigurableMessage? = null,
) {
    val hasError: Boolean = errorState != null
    /**
     * These are body properties, so they stay out of equals and copy. Content shows only when
     * tiers and FAQs are both non-null, and nothing is loading or failed; an empty list still
     * counts.
     */
    val contentVisible: Boolean = pricingTiers != null &&
            faqs != null &&
            !isLoading && errorState == null
}
