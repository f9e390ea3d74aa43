/*
 * Supplies the root category for the entertaining offers flow by delegating to the entertainment
 * category fetcher, while the inherited OffersLoader receives the offer-type and remote config
 * dependencies.
 */
package entertaining

import app.category5.EntertainmentCategoryFetcher
import app.featuretoggle.RemoteConfigProvider
import app.offers.OffersLoader
import app.result.Box
import com.alrato.sdk.domain.core.category.Category
import offersearch.BookedSlotOffers

internal class EntertainingCategoryLoader(
    private val getEntertainingTaxonomy: EntertainmentCategoryFetcher,
    fetchOfferTypes: BookedSlotOffers,
    remoteConfigHelper: RemoteConfigProvider
) : OffersLoader(fetchOfferTypes, remoteConfigHelper) {
    override suspend fun fetchRootCategory(): Box<Category> = getEntertainingTaxonomy.fetchEntertainmentCategory()
}
