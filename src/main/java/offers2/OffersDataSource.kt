/*
 * Declares suspending calls that load offer summaries for a slot date, and the offers for one
 * offer id; branchId may be null.
 */
package offers2

import com.alrato.sdk.domain.core.offersexperience.OfferSummary
import com.alrato.sdk.domain.core.offersexperience.Offers

interface OffersDataSource {

  suspend fun fetchOfferSummaries(slotDate: String, branchId: String?): List<OfferSummary>

  suspend fun fetchOffers(offersId: String, slotDate: String, branchId: String?): Offers
}
