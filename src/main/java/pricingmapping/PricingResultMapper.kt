/*
 * Turns each remote price breakdown into a domain PriceBreakdown and keeps list order at every
 * level: breakdowns, their priced products, and each product's triggered promotions. The breakdown
 * date and each promotion start date go through DateFormatter.parse, while line numbers and
 * promotion ids pass through unchanged.
 */
package pricingmapping

import app.extensions.DateFormatter
import com.alrato.sdk.domain.core.pricing.PriceBreakdown
import com.alrato.sdk.domain.core.pricing.property.PriceBreakdownPricedProduct
import com.alrato.sdk.domain.core.pricing.property.PriceBreakdownPromotion
import com.alrato.sdk.services.pricing.remote.model.RemotePriceBreakdown

/**
 * Maps the pricing service's breakdowns to the domain model; dates are ISO yyyy-MM-dd text.
 */
object PricingResultMapper {

    /**
     * An empty input gives an empty list, and a product with no promotions gets an empty promotion
     * list.
     */
    fun toPriceBreakdowns(result: List<RemotePriceBreakdown>): List<PriceBreakdown> =
        result.map { breakdown ->
            PriceBreakdown(
                date = DateFormatter.parse(breakdown.date),
                pricedProducts = breakdown.pricedProducts.map { product ->
                    PriceBreakdownPricedProduct(
                        lineNumber = product.lineNumber,
                        triggeredPromotions = product.triggeredPromotions.map { promotion ->
                            PriceBreakdownPromotion(promotion.id, DateFormatter.parse(promotion.startDate))
                        }
                    )
                }
            )
        }
}
