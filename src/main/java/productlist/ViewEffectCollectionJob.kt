/*
 * Collects view effects from the view model's paging flow and hands each one through a collector
 * to the fragment's effect handler.
 */
package productlist

import viewmodel.ProductListViewEffect

/** Suspend function: collect view effects from pagingFlow */
internal class ViewEffectCollectionJob(private val fragment: ProductsListFragment) {
    companion object {
        /**
         * Builds a new job for each effect so the collector can reach the private applyViewEffect.
         */
        suspend fun dispatchViewEffect(fragment: ProductsListFragment, viewAction: ProductListViewEffect) {
            ViewEffectCollectionJob(fragment).applyViewEffect(viewAction)
        }
    }

    suspend fun collectViewEffects() {
        val vm = ProductsListFragment.getViewModel(fragment)
        // Suspends until the flow ends or the coroutine is cancelled.
        vm.getPagingFlow().collect(ViewEffectCollector(fragment))
    }

    private fun applyViewEffect(viewAction: ProductListViewEffect) {
        ProductsListFragment.handleViewEffectOf(fragment, viewAction)
    }
}
