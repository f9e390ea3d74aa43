/*
 * Collects the trolley view model's quantity flow and announces each emitted quantity through a
 * TrolleyQuantityAnnouncer.
 */
package productlist

import melbelio.TrolleyItemActions

/** Suspend fn: collect trolley quantity changes */
internal class TrolleyQuantityCollectionJob(
    private val fragment: ProductsListFragment
) {
    suspend fun collectQuantities() {
        val trolleyViewModel: TrolleyItemActions = ProductsListFragment.getViewModel(fragment)
        // Suspends for as long as the flow keeps emitting.
        trolleyViewModel.getQuantities().collect(TrolleyQuantityAnnouncer(fragment))
    }
}
