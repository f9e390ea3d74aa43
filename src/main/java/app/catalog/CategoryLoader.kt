/*
 * Loads offers through the shared offers loader base, which takes the offer types and remote
 * config. This class supplies the root category by looking it up by id.
 */
package app.catalog

import app.featuretoggle.RemoteConfigProvider
import offersearch.BookedSlotOffers
import app.offers.OffersLoader
import app.result.Box
import app.category5.CategoryByIdFetcher
import category.TopCategory
import com.alrato.sdk.domain.core.category.Category

class CategoryLoader(
    private val getTaxonomyOrDefaultToGroceries: CategoryByIdFetcher,
    fetchOfferTypes: BookedSlotOffers,
    remoteConfigHelper: RemoteConfigProvider,
) : OffersLoader(fetchOfferTypes, remoteConfigHelper) {

    /**
     * The id is always the groceries top category, and the fetcher's boxed result, including a
     * null category, is returned as is.
     */
    override suspend fun fetchRootCategory(): Box<Category?> =
        getTaxonomyOrDefaultToGroceries.fetchCategory(TopCategory.GROCERIES.id)

}
