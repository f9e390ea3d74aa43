/*
 * Loads offers and the root category at the same time and combines them into SolraRexData. Offers
 * are optional, so if loading them fails the offers field is null. If the category fetch fails,
 * the whole Result fails.
 */
package app.offers

import app.featuretoggle.RemoteConfigProvider
import app.offers.model.SolraRexData
import app.result.Box
import app.result.requireValue
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import com.alrato.sdk.domain.core.category.Category
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import offersearch.BookedSlotOffers

abstract class OffersLoader(
    private val fetchOfferTypes: BookedSlotOffers,
    private val remoteConfigHelper: RemoteConfigProvider,
) {
    /**
     * Subclasses supply the root category. A null value makes fetchCategory fail through
     * checkNotNull.
     */
    protected abstract suspend fun fetchRootCategory(): Box<Category?>

    private suspend fun fetchCategory(): Category {
        val category = checkNotNull(fetchRootCategory().requireValue())

        // A child is marked when any active config item has its id. For example, items (7,
        // inactive) and (7, active) mark child 7. If the items are null, the category is returned
        // unchanged.
        return remoteConfigHelper.items?.let { items ->
            val childCategories = category.childCategories.map { childCategory ->
                val isActive = items.any { item ->
                    childCategory.id == item.categoryId &&
                            item.isActive
                }
                childCategory.copy(isMarkedForTrade = isActive)
            }

            category.copy(
                childCategories = childCategories
            )
        } ?: category
    }

    private suspend fun loadOffersData(offersData: OffersData?) =
        offersData ?: OffersData.fromProductsResult(
            fetchOfferTypes.fetchOffersForBookedSlot().getOrThrow()
        )

    suspend fun loadOffersResult(offersData: OffersData? = null): Result<SolraRexData> =
        runCatching {
            // supervisorScope stops an offers failure from cancelling the category fetch, so
            // offers can fall back to null.
            supervisorScope {
                val offers = async { loadOffersData(offersData) }
                val category = async { fetchCategory() }

                SolraRexData(
                    offers = runCatching { offers.await() }.getOrNull(),
                    category = category.await()
                )
            }
        }.onFailure { if (it is CancellationException) throw it }
}
