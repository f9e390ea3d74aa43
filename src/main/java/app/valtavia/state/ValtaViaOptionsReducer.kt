/*
 * Produces MarketingPageScreenState values for the pricing-options screen. withPricingOptions maps
 * domain pricing tiers, FAQs and the optional configurable message to UI models, while
 * withSelectedTier only swaps the selected ids. The loading state starts from a fresh default
 * state, and the retry and selection updates copy the current state, so loaded content survives
 * them.
 */
package app.valtavia.state

import app.button.RetryState
import app.valtavia.marketing.MarketingPageScreenState
import app.valtavia.marketing.toMessageText
import app.valtavia.marketing.toUiFaq
import app.valtavia.marketing.toUiPricingTier
import app.persistent.toPersistentList
import com.alrato.sdk.domain.core.content.ValtaViaFaq
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaConfigurableMessage
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaPricingTier

class ValtaViaOptionsReducer {
    fun initialState(): MarketingPageScreenState = MarketingPageScreenState()

    /**
     * The selected ids are stored exactly as passed in; a null configurable message leaves
     * configurableMessage null.
     */
    fun withPricingOptions(
        currentState: MarketingPageScreenState,
        tiers: List<ValtaViaPricingTier>,
        selectedPricingTierId: String,
        selectedEvvaViaId: String,
        faqs: List<ValtaViaFaq>,
        configurableMessage: ValtaViaConfigurableMessage?,
    ): MarketingPageScreenState =
        currentState.copy(
            isLoading = false,
            pricingTiers = tiers.map { it.toUiPricingTier() }.toPersistentList(),
            selectedPricingTierId = selectedPricingTierId,
            selectedEvvaViaId = selectedEvvaViaId,
            faqs = faqs
                .map { it.toUiFaq() }
                .toPersistentList(),
            configurableMessage = configurableMessage?.toMessageText(),
        )

    /**
     * Keeps the loaded tiers and FAQs, and passes network availability and the callback to
     * RetryState.create to build the error state.
     */
    fun withRetryState(
        currentState: MarketingPageScreenState,
        isNetworkAvailable: Boolean,
        onRetry: () -> Unit,
    ): MarketingPageScreenState =
        currentState.copy(
            isLoading = false,
            errorState = RetryState.create(isNetworkAvailable, onRetry),
        )

    fun loadingState(): MarketingPageScreenState = MarketingPageScreenState(
        isLoading = true,
    )

    /**
     * Changes only the two selected ids, always together; tiers, FAQs and flags are left as they
     * were.
     */
    fun withSelectedTier(
        currentState: MarketingPageScreenState,
        pricingTierId: String,
        evvaViaId: String,
    ): MarketingPageScreenState =
        currentState.copy(
            selectedPricingTierId = pricingTierId,
            selectedEvvaViaId = evvaViaId,
        )
}
