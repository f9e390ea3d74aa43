/*
 * Holds the priced products, each with its triggered promotions, for one date.
 */
package com.alrato.sdk.domain.core.pricing

import com.alrato.sdk.domain.core.pricing.property.PriceBreakdownPricedProduct
import java.time.LocalDate

data class PriceBreakdown(val date: LocalDate, val pricedProducts: List<PriceBreakdownPricedProduct>)
