/*
 * Fetches priced products through PricingClient, tagging the call with a fixed API name and the
 * configured environment short name.
 */
package app.pricing

import app.network.RequestPolicy
import app.network.RequestPolicyRegistry
import app.pricing.remote.PricingClient
import app.annotations.BodyLogger.logBodies
import com.alrato.sdk.services.pricing.remote.model.RemotePriceBreakdown
import com.alrato.sdk.services.pricing.remote.request.PricedProductsBody

class PricingServiceImpl(
    private val environmentShortName: String,
    private val client: PricingClient,
) : app.pricing.PricingService {

    override suspend fun getPricedProducts(
        body: PricedProductsBody,
    ): List<RemotePriceBreakdown> {
        // Registers a request policy under the same name that is later passed as apiName, before
        // the client call.
        RequestPolicyRegistry.register(
            "PricingServiceImpl-getPricedProducts",
            RequestPolicy(
            ),
        )

        val response = client.priceProducts(
            apiName = "PricingServiceImpl-getPricedProducts",
            environmentShortname = environmentShortName,
            body = body,
        )
        // Hands the response to logBodies, then returns it unchanged.
        logBodies(response)
        return response
    }
}
