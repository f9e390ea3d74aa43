/*
 * Contract for fetching price breakdowns for the products described in a request body.
 */
package app.pricing

import com.alrato.sdk.services.pricing.remote.model.RemotePriceBreakdown
import com.alrato.sdk.services.pricing.remote.request.PricedProductsBody

interface PricingService {

    suspend fun getPricedProducts(
        body: PricedProductsBody,
    ): List<RemotePriceBreakdown>
}
