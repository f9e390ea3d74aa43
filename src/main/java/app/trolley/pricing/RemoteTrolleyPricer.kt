package app.trolley.pricing

import pricingmapping.PricingResultMapper
import app.pricing.PricingService
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.pricing.PriceBreakdown
import com.alrato.sdk.domain.core.product.toRemote
import com.alrato.sdk.services.pricing.remote.request.PricedProduct
import com.alrato.sdk.services.pricing.remote.request.PricedProductsBody

/**
 * Price fetcher, implemented by contacting a remote service.
 */
class RemoteTrolleyPricer(private val remote: PricingService) : TrolleyPricer {

	/**
	 * Items reach the service only as line number and quantity, so two items sharing a line number
	 * cannot be told apart in the request. Errors from the service call propagate to the caller.
	 */
	override suspend fun fetchPriceBreakdowns(
		trolleyItems: List<CachedTrolleyItem>,
		dates: List<String>,
		branchId: String
	): List<PriceBreakdown> {

		// Build pricing request.
		val body = PricedProductsBody(
			products = trolleyItems.map { transform -> PricedProduct(transform.lineNumber, transform.quantity.toRemote()) },
			branchId = branchId,
			dates = dates
		)

		// Contact the remote API to fetch the price breakdowns.
		val result = remote.getPricedProducts(body)

		// Map the response to a list of price breakdowns.
		return PricingResultMapper.toPriceBreakdowns(result)

	}
}
