/*
 * Collects list states from the view model's search results flow and passes each one to the
 * fragment's renderer.
 */
package productlist

import model.ProductListState

/** Suspend function: collect view states from searchResults */
internal class ViewStateCollectionJob(private val fragment: ProductsListFragment) {
    companion object {
        /**
         * Makes a new job for each state so the collector can call the private applyViewState.
         */
        suspend fun dispatchViewState(fragment: ProductsListFragment, searchState: ProductListState) {
            ViewStateCollectionJob(fragment).applyViewState(searchState)
        }
    }

    suspend fun collectViewStates() {
        val vm = ProductsListFragment.getViewModel(fragment)
        // Suspends until the flow completes or the coroutine is cancelled.
        vm.getSearchResults().collect(ViewStateCollector(fragment))
    }

    private fun applyViewState(searchState: ProductListState) {
        ProductsListFragment.renderViewStateFor(fragment, searchState)
    }
}
