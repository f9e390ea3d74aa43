/*
 * Turns each ProductsResult from the wrapped flow into search-results tracking params through the
 * view model, emitting one value for each upstream value.
 */
package app.productlist2

import analytics4.SearchResultsEventTracker
import app.search.params.ProductsResult
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToParamsFlow(private val flow: Flow<ProductsResult>, private val viewModel: ProductListViewModel) :
    Flow<SearchResultsEventTracker.Params> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<SearchResultsEventTracker.Params>) = flow.collect {
        // Each emit suspends until downstream accepts it, so upstream is never read ahead.
        collector.emit(viewModel.buildSearchResultsEventFor(it))
    }
}
