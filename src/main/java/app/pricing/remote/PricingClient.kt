package app.pricing.remote

import com.alrato.sdk.services.pricing.remote.model.RemotePriceBreakdown
import com.alrato.sdk.services.pricing.remote.request.PricedProductsBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Prices the given products for a branch and dates. The TAG header carries the apiName under
 * which PricingServiceImpl registers the request policy.
 */
interface PricingClient {
    @POST("pricing-{environment}/v1/priced-products")
    suspend fun priceProducts(
        @Header("TAG") apiName: String,
        @Path("environment") environmentShortname: String,
        @Body body: PricedProductsBody,
    ): List<RemotePriceBreakdown>
}
