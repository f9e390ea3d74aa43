/*
 * Forwards each view effect the flow emits to ViewEffectCollectionJob, which passes it on to the
 * fragment's handler.
 */
package productlist

import kotlinx.coroutines.flow.FlowCollector
import viewmodel.ProductListViewEffect

/** Collector: ProductListViewEffect — view effect collector */
internal class ViewEffectCollector(private val fragment: ProductsListFragment) : FlowCollector<ProductListViewEffect> {
    override suspend fun emit(value: ProductListViewEffect) {
        handleViewEffect(value)
    }

    /**
     * Each effect is fully handled before the next emission is received.
     */
    suspend fun handleViewEffect(viewAction: ProductListViewEffect) {
        ViewEffectCollectionJob.dispatchViewEffect(fragment, viewAction)
    }
}
