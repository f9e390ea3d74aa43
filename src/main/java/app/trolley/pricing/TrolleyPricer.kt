package app.trolley.pricing

import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.pricing.PriceBreakdown

/**
 * Interface of a trolley price fetcher.
 */
interface TrolleyPricer {

	/**
	 * Fetches a list of price breakdowns for the given trolley items, in a given branch context.
	 */
	suspend fun fetchPriceBreakdowns(
		trolleyItems: List<CachedTrolleyItem>,
		dates: List<String>,
		branchId: String
	): List<PriceBreakdown>
}
