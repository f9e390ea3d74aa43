package app.valtavia.marketing

import com.alrato.sdk.domain.core.valtavia.model.ValtaViaPricingTier

/**
 * Copies fields one to one; evvaViaId is kept for tier selection.
 */
fun ValtaViaPricingTier.toUiPricingTier(): UiPricingTier = UiPricingTier(
    id = id,
    displayPrice = displayPrice,
    title = title,
    savings = savings,
    description = description,
    evvaViaId = evvaViaId
)
