/*
 * Takes optional search parameters from a flow, stores them on the fragment, and sets the
 * entertaining badge from their category.
 */
package productlist

import app.utils.Optional
import com.alrato.sdk.services.search.model.SearchParams
import category.TopCategory
import kotlinx.coroutines.flow.FlowCollector

/** Collector: Optional<SearchParams> — search result collector */
internal class SearchResultCollector(
    private val fragment: ProductsListFragment
) : FlowCollector<Optional<SearchParams>> {
    override suspend fun emit(value: Optional<SearchParams>) {
        handleSearchResult(value)
    }

    suspend fun handleSearchResult(result: Optional<SearchParams>) {
        fragment.setSearchParams(result)
        // The parameters are stored even when empty, but badge visibility changes only when a
        // value is present and otherwise stays as it was.
        if (result.isPresent()) {
            // True for any category other than entertainment, so an entertainment id passes false.
            val notEntertainment = result.get().getCategoryId() != TopCategory.ENTERTAINMENT.getId()
            fragment.setEntertainingBadgeVisible(notEntertainment)
        }
    }
}
