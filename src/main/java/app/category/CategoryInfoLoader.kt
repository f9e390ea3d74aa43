/*
 * Loads a category's display node and whether it has offers, running both lookups concurrently on
 * the IO dispatcher. When the caller passes an offers flag, that flag is used; otherwise the flag
 * comes from the booked-slot offers' subcategory ids. An offers failure is logged and becomes
 * false, while a category failure is logged and rethrown, so runCatching returns a failed Result.
 */
package app.category

import app.category4.UiCategory
import app.category5.CategoryByIdFetcher
import app.dispatch.DispatcherProvider
import app.mapping.toCategoryNode
import app.formatting.findNodeById
import app.formatting.findRootNodeById
import app.result.getValueOrNull as getValue
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import logging.Logger
import offersearch.BookedSlotOffers

class CategoryInfoLoader(
    private val getTaxonomyOrDefaultToGroceries: CategoryByIdFetcher,
    private val fetchOfferTypes: BookedSlotOffers,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) {
    suspend fun getCategoryInfoAndOffers(
        hasOffers: Boolean?,
        categoryId: String
    ): Result<Pair<UiCategory, Boolean>> = runCatching {
        // supervisorScope keeps one failing async child from cancelling its sibling or the scope,
        // so the offers fallback to false can still apply.
        supervisorScope {
            val offersDeferred = async(dispatcherProvider.io()) {
                categoryHasOffers(hasOffers, categoryId)
            }
            val categoryDeferred = async(dispatcherProvider.io()) {
                loadCategoryInfo(categoryId)
            }
            // Missing offers data is not fatal: fall back to "no offers"
            val offers = try {
                offersDeferred.await()
            } catch (e: Exception) {
                logger.logError(
                    "GetCategoryInfoAndOffers",
                    e,
                    message = "\uD83D\uDCA5 Could not get offers data. \uD83D\uDCA5"
                )
                false
            }

            val category = try {
                categoryDeferred.await()
            } catch (e: Exception) {
                logger.logError(
                    "GetCategoryInfoAndOffers",
                    e,
                    message = "\uD83D\uDCA5 Could not get category info. \uD83D\uDCA5"
                )
                throw e
            }

            Pair(category, offers)
        }}

    private suspend fun loadCategoryInfo(categoryId: String): UiCategory {
        // checkNotNull throws IllegalStateException when the fetch result carries no value; the
        // fetched tree is mapped before searching for the id.
        val category = checkNotNull(getTaxonomyOrDefaultToGroceries.fetchCategory(categoryId).getValue()).let { fetchedCategoryNode ->
            findCategoryById(fetchedCategoryNode.toCategoryNode(), categoryId)
        }
        // Throws when neither search in findCategoryById matched the id.
        return checkNotNull(category)
    }

    private fun findCategoryById(
        rootCategory: UiCategory,
        categoryId: String
    ): UiCategory? {
        // Tries findNodeById first and falls back to findRootNodeById over the same child list.
        val node = rootCategory.childCategories.findNodeById(categoryId) ?: rootCategory.childCategories.findRootNodeById(categoryId)
        return node
    }

    private suspend fun categoryHasOffers(hasOffers: Boolean?, categoryId: String): Boolean {
        // A non-null flag skips the fetch; for example, passing false returns false immediately.
        hasOffers?.let {
            return it
        }

        val offerTypes = fetchOfferTypes.fetchOffersForBookedSlot().getOrThrow()

        // A null subcategory list counts as no offers.
        return offerTypes.subCategories?.any { it.id == categoryId } ?: false
    }

    companion object
}
