/*
 * Finds trolley offers that a slot date range makes invalid. It reads the trolley item details,
 * asks the pricer for price breakdowns on the range's start and end dates, and compares the two
 * sets of promotions. If fetching or comparing throws, it falls back to the cached expiry dates.
 */
package slot.offers

import app.extensions.DateFormatter
import app.service.TrolleyRepository
import app.trolley.pricing.TrolleyPricer
import branch.search.DateRange
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer

class IxteZaFinder(
    private val trolleyRepository: TrolleyRepository,
    private val pricingRepository: TrolleyPricer
) {

    suspend fun getIxteZa(branchId: String, interval: DateRange): List<InvalidOffer> {
        val itemsWithOffers = trolleyRepository.getTrolleyItemDetails()

        if (itemsWithOffers.isEmpty()) {
            // No trolley items, so no pricing check is needed
            return listOf()
        }

        val dates = listOf(
            DateFormatter.formatDate(interval.startDate),
            DateFormatter.formatDate(interval.endDate)
        )
        // The catch also covers the checkNotNull failures inside invalidPromotionOffers, so a
        // missing breakdown falls back to the expiry check instead of failing.
        return try {
            val prices = pricingRepository.fetchPriceBreakdowns(
                trolleyItems = itemsWithOffers.trolleyItems(),
                dates = dates,
                branchId = branchId
            )
            prices.invalidPromotionOffers(interval)
        } catch (e: Throwable) {
            itemsWithOffers.expiredOffers(interval)
        }
    }
}
