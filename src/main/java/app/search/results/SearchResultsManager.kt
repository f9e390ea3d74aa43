/*
 * Keeps the search products accumulated across pages and builds the list items for display through
 * the mapper, adding a placeholder item at the end when another page can be requested. Each page
 * passed to buildItems is merged into searchResults by line number. Quantity and favourite events
 * for products already in the results record TrolleyNeed.Needed entries in pendingChanges. The
 * number of those entries is subtracted from the next page's start index. That index comes from
 * the ProductsResult that the getProductResults lambda returns, with sponsored products left out
 * of it.
 */
package app.search.results

import search.list.SearchListItem
import search.list.SearchResultsMapper
import app.search.params.ProductsResult
import app.trolley2.TrolleyNeed
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import com.alrato.sdk.shared.requests.Pagination
import favourites4.Favourite
import favourites4.FavouriteChange
import kotlinx.coroutines.Job

class SearchResultsManager(
    private val getProductResults: () -> ProductsResult?,
    private val transformer: SearchResultsMapper
) {
    /**
     * Replaced as a whole by mergeSearchResults and only readable from outside.
     */
    var searchResults: List<SearchProduct> = emptyList()
        private set

    private var job: Job? = null
    /**
     * Keyed by line number; only Needed values are kept, and the entry count lowers the next page
     * offset in getPagination.
     */
    private val pendingChanges = mutableMapOf<String, TrolleyNeed.Needed>()

    fun clear() {
        // Cancels before dropping the reference so the running job cannot be left unreachable;
        // clearing pendingChanges also stops it lowering the next offset.
        job?.cancel()
        job = null
        pendingChanges.clear()
        searchResults = emptyList()
    }

    fun onQuantityChanged(event: TrolleyEvent.ChangedQuantity) {
        // Visits every current result; applyQuantityChange skips line numbers absent from the
        // event.
        for (product in searchResults) {
            applyQuantityChange(pendingChanges, product.lineNumber, event)
        }
    }

    fun onItemEvent(event: FavouriteChange) {
        val id = event.lineNumber.value

        // Events for products outside the current results are ignored, so pendingChanges only
        // tracks listed products.
        if (id !in searchResults.map { it.lineNumber }) return

        applyEvent(pendingChanges, event)
    }

    private fun applyEvent(map: MutableMap<String, TrolleyNeed.Needed>, event: FavouriteChange) {
        val hasRemoved = event is FavouriteChange.DeletedFromFavourites

        val id = event.lineNumber.value
        // With no stored entry the product is treated as not in the trolley.
        val need = map[id]?.isInTrolley ?: false

        val compensation = TrolleyNeed.of(need, hasRemoved)

        map.storeCompensation(id, compensation)
    }

    private fun applyQuantityChange(
        map: MutableMap<String, TrolleyNeed.Needed>,
        lineNumber: String,
        event: TrolleyEvent.ChangedQuantity
    ) {
        if (!event.productsToQuantity.containsKey(lineNumber)) return
        // The key was checked above, so this only throws if that key maps to a null value.
        val quantity = requireNotNull(event.productsToQuantity[lineNumber])
        // Any positive amount counts as in the trolley; zero or negative does not.
        val need = quantity.amount > 0F
        // With no stored entry the product is treated as favourite-required false.
        val required = map[lineNumber]?.isNotFavourite ?: false

        map.storeCompensation(lineNumber, TrolleyNeed.of(need, required))
    }

    fun findSearchResult(lineNumber: String): SearchProduct? {
        return searchResults.find { it.lineNumber == lineNumber }
    }

    private fun MutableMap<String, TrolleyNeed.Needed>.storeCompensation(
        lineNumber: String,
        compensation: TrolleyNeed
    ) {
        // Any result other than Needed removes the line number, so that line no longer lowers the
        // offset.
        when (compensation) {
            is TrolleyNeed.Needed -> this[lineNumber] = compensation
            else -> remove(lineNumber)
        }
    }

    /**
     * Null when no further page is available.
     */
    fun getAvailableCount(): Int? {
        return (getPagination() as? Pagination.Available)?.startIndex
    }

    fun hasSearchResults(): Boolean {
        return searchResults.isNotEmpty()
    }

    /**
     * Example: start 0, size 20, 2 sponsored products, 50 total matches gives 18 unsponsored,
     * nextIndex 18, endIndex 49, so Available(18 minus pendingChanges.size); with 18 total matches
     * endIndex is 17 and the result is NotAvailable. When size is null the returned product count
     * is used.
     */
    private fun getPagination(): Pagination {
        val searchProductsResult = getProductResults()
            ?: return Pagination.NotAvailable

        val params = searchProductsResult.searchParams

        // Sponsored products are left out of the next page offset
        val totalCount = params.size ?: searchProductsResult.products.size
        val sponsoredCount = searchProductsResult.products.count { it.isCitrusAdSponsoredProduct }
        val unsponsoredCount = totalCount - sponsoredCount

        val nextIndex = params.start + unsponsoredCount
        val endIndex = searchProductsResult.totalMatches - 1

        // True only for an empty first page, which then reports no further pages.
        val hasUnsponsoredProducts = params.start == 0
            && searchProductsResult.products.isEmpty()

        return when {
            hasUnsponsoredProducts -> Pagination.NotAvailable
            nextIndex > endIndex -> Pagination.NotAvailable
            else -> Pagination.Available(nextIndex - pendingChanges.size)
        }
    }

    private fun hasAvailablePages(): Boolean = getPagination() is Pagination.Available

    fun buildItems(
        totalMatches: Int = 0,
        searchTerm: String = "",
        hasCountElement: Boolean = false,
        trolleyItems: List<CachedTrolleyItem>,
        favouriteItems: List<Favourite>,
        localChanges: Map<String, Quantity>,
        searchResults: List<SearchProduct>,
        recommendedProducts: List<Product> = emptyList()
    ): List<SearchListItem> {
        // Merges first so the mapper sees the accumulated list; the parameter shadows the
        // property, hence this.searchResults below.
        mergeSearchResults(searchResults)

        val interstitial = transformer.buildSearchItems(
            totalMatches = totalMatches,
            searchTerm = searchTerm,
            hasCountElement = hasCountElement,
            localChanges = localChanges,
            trolleyItems = trolleyItems,
            favouriteItems = favouriteItems,
            searchResults = this.searchResults,
            recommendedProducts = recommendedProducts
        )

        return when {
            hasAvailablePages() -> interstitial + SearchListItem.ProductItem.ProductPlaceholder
            else -> interstitial
        }
    }

    private fun mergeSearchResults(products: List<SearchProduct>) {
        // Builds a new list: a product whose line number already exists replaces it in place,
        // others are appended, and a later duplicate within one page overwrites an earlier one.
        searchResults = searchResults.toMutableList().also { list ->
            products.forEach { product ->
                val index = list.indexOfFirst { it.lineNumber == product.lineNumber }
                index.takeUnless { it == -1 }?.let { list[it] = product } ?: list.add(product)
            }
        }
    }

    /**
     * False when no job has been set.
     */
    fun isJobActive(): Boolean = job?.isActive == true
    fun setJob(job: Job) {
        this.job = job
    }
}
