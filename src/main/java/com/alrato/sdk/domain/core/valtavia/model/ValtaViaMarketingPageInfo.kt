/*
 * Groups pricing tiers, FAQs and an optional configurable message for one marketing page.
 */
package com.alrato.sdk.domain.core.valtavia.model

import com.alrato.sdk.domain.core.content.ValtaViaFaq

data class ValtaViaMarketingPageInfo(
	val pricingTiers: List<ValtaViaPricingTier>,
	val faqs: List<ValtaViaFaq>,
	val configurableMessage: ValtaViaConfigurableMessage?
)
