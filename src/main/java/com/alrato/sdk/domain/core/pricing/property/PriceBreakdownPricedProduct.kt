/*
 * Links a product line number to the promotions that it triggered.
 */
package com.alrato.sdk.domain.core.pricing.property

data class PriceBreakdownPricedProduct(val lineNumber: String,
                                       val triggeredPromotions: List<PriceBreakdownPromotion>)
