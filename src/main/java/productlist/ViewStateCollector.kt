/*
 * Forwards each list state emitted by the search results flow to ViewStateCollectionJob, which
 * asks the fragment to render it.
 */
package productlist

import kotlinx.coroutines.flow.FlowCollector
import model.ProductListState

/** Collector: ProductListState — view state collector */
internal class ViewStateCollector(private val fragment: ProductsListFragment) : FlowCollector<ProductListState> {
    override suspend fun emit(value: ProductListState) {
        handleViewState(value)
    }

    /**
     * States are rendered one at a time in the order they are emitted.
     */
    suspend fun handleViewState(searchState: ProductListState) {
        ViewStateCollectionJob.dispatchViewState(fragment, searchState)
    }
}
