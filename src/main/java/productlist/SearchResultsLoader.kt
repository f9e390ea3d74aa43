/*
 * Collects the fragment's search results flow into a SearchResultCollector, and does nothing when
 * there is no params contract or no results flow.
 */
package productlist

import com.alrato.groceries.features.search.activities.SearchResultsSource

/** Suspend function: collect search results */
internal class SearchResultsLoader(
    private val fragment: ProductsListFragment
) {
    suspend fun loadSearchResults() {
        val searchExtras: SearchResultsSource = ProductsListFragment.getParamsContract(fragment) ?: return
        val results = searchExtras.observeResults() ?: return
        // Suspends until the flow completes or the coroutine is cancelled.
        results.collect(SearchResultCollector(fragment))
    }
}
