/*
 * Builds ProductsResult values from three remote sources: a full search response, a plain products
 * response and a favourites batch response. The search path keeps only products flagged for the XS
 * breakpoint, attaches each one's conflicts, flattens visible subcategories, and reads criteria
 * and navigation from the response. The other two paths build Criteria from the request's filter
 * tags and sort order instead. categoryName comes from the request parameters, not from the
 * response. withoutFeaturedOffers can be applied afterwards to strip featured offer types from any
 * result.
 */
package app.cache.mapping

import app.search.params.ProductsResult
import app.search3.RemoteFavouritesResponse
import app.utils2.matchesEntireRegex
import com.alrato.sdk.services.search.client.model.OfferType
import com.alrato.sdk.services.search.client.model.response.ComponentsAndProduct
import com.alrato.sdk.services.search.client.model.response.Criteria
import com.alrato.sdk.services.search.client.model.response.Filter
import com.alrato.sdk.services.search.client.model.response.FilterGroup
import com.alrato.sdk.services.search.client.model.response.ProductsResponse
import com.alrato.sdk.services.search.client.model.response.SearchProduct
import com.alrato.sdk.services.search.client.model.response.SearchResponse
import com.alrato.sdk.services.search.model.RemoteConflict
import com.alrato.sdk.services.search.model.SearchParams

object SearchResultMapper {
    /**
     * Only offerTypes changes, and a null list stays null.
     */
    fun withoutFeaturedOffers(result: ProductsResult): ProductsResult =
        result.copy(
            offerTypes = result.offerTypes?.removeFeaturedOffers(),
        )

    /**
     * The pattern must match the entire URL, so any URL containing a "/featured/" path segment is
     * removed, while "featured" without both slashes is kept.
     */
    private fun List<OfferType>.removeFeaturedOffers(): List<OfferType> = filter { !it.url.matchesEntireRegex(Regex(".*/featured/.*")) }

    fun mapSearchResponse(
        searchParams: SearchParams,
        searchResponse: SearchResponse,
    ): ProductsResult {
        val componentsAndProducts: List<ComponentsAndProduct> = searchResponse.componentsAndProducts
        val searchFilteredProducts: List<SearchProduct> =
            componentsAndProducts
                .mapNotNull { it.searchProduct }

        // Products without the XS flag are dropped completely, so they are neither returned nor
        // given conflicts.
        val xsSearchFilteredProducts = searchFilteredProducts.filter { it.hasXsDeviceBreakpoint }

        xsSearchFilteredProducts.forEach { product ->
            val thisConflicts = searchResponse.conflicts.orEmpty()
            // This assignment changes the SearchProduct instances taken from the response. filter
            // keeps the same instances, so the returned products carry these conflicts.
            product.conflicts =
                thisConflicts.conflictsForProduct(
                    productId = product.productId,
                ).map {
                    // Each copied conflict takes the lineNumber of the product it is attached to,
                    // replacing whatever line number it had.
                    it.copy(lineNumber = product.lineNumber)
                }
        }

        // Subcategories hidden in navigation are removed. Each remaining one has its parentId and
        // children cleared before conversion, so only a single level is returned. A null list from
        // the response stays null.
        val subCategories = searchResponse.subCategories?.filter { !it.isHiddenInNav }?.map { it.copy(parentId = null, subCategories = emptyList()).toCategory() }

        // Only the four listed parameter types supply categoryName; any other SearchParams subtype
        // yields null.
        return ProductsResult(
            searchParams = searchParams,
            criteria = searchResponse.criteria,
            products = xsSearchFilteredProducts,
            totalMatches = searchResponse.totalMatches,
            subCategories = subCategories,
            categoryName =
                when (searchParams) {
                    is SearchParams.CategoryParams -> searchParams.categoryName
                    is SearchParams.BrowseSearchParams -> searchParams.categoryName
                    is SearchParams.CustomAisleParams -> searchParams.categoryName
                    is SearchParams.ProductsParams -> searchParams.categoryName
                    else -> null
                },
            offerTypes = searchResponse.relatedNavigation,
            categoryLevelFilters = searchResponse.categoryLevelFilters.orEmpty(),
            pageTitle = searchResponse.pageTitle?.text,
            experiment = searchResponse.experiment?.toExperiment(),
        )
    }

    fun mapProductsResponse(
        params: SearchParams,
        response: ProductsResponse,
    ): ProductsResult {
        val searchFilteredProducts = response.products.map { it.toSearchProduct() }
        // Each filter tag becomes its own FilterGroup holding a single Filter(tag, false). For
        // example, tags [a, b] yield two one-filter groups, and null tags leave that field null.
        val criteria = Criteria(emptyList(), params.filterTags?.map { FilterGroup(null, listOf(Filter(it, false))) }, params.sortBy)

        // Text searches report the search term as categoryName; every other parameter type reports
        // its category.
        val categoryInfo = if (params is SearchParams.TextSearchParams) {
            params.searchTerm
        } else {
            params.category
        }

        return ProductsResult(
            searchParams = params,
            criteria = criteria,
            products = searchFilteredProducts,
            totalMatches = response.totalMatches,
            categoryName = categoryInfo,
            personalisation = response.personalisation,
        )
    }

    /**
     * Builds the same shape as mapProductsResponse, but takes the total from the response metadata
     * and always sets personalisation to null.
     */
    fun mapBatchResponse(
        params: SearchParams,
        response: RemoteFavouritesResponse,
    ): ProductsResult {
        return ProductsResult(
            searchParams = params,
            criteria =
                Criteria(
                    emptyList(),
                    params.filterTags?.map { FilterGroup(null, listOf(Filter(it, false))) },
                    params.sortBy,
                ),
            products = response.products.map { it.toSearchProduct() },
            totalMatches = response.metadata.totalResults,
            categoryName = if (params is SearchParams.TextSearchParams) params.searchTerm else params.category,
            personalisation = null,
        )
    }

    /**
     * Scans every conflict and keeps those whose productId equals the given id, in their original
     * order. It returns an empty list when none match.
     */
    private fun List<RemoteConflict>.conflictsForProduct(productId: String): List<RemoteConflict> {
        val conflicts = mutableListOf<RemoteConflict>()
        this.forEach { conflict ->
            if (conflict.productId == productId) {
                conflicts += conflict
            }
        }

        return conflicts
    }
}
