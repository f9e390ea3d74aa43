/*
 * Creates the view holder for each branch search row, choosing it by layout resource. Rows that
 * react to taps receive the listener, and display-only rows get only the parent. The chosen holder
 * is cast to the branch item type before it is returned.
 */
package branchsearch

import android.view.ViewGroup
import app.ui.addresselements.AddressElementViewHolder
import app.ui.addresselements.AddressElementViewHolderFactory
import app.branchsearch.ui.BranchAddressViewHolder
import app.branchsearch.ui.CarParkViewHolder
import app.branchsearch.ui.ClosestStoresViewHolder
import app.branchsearch.ui.CurrentLocationViewHolder
import app.branchsearch.ui.DividerViewHolder
import app.branchsearch.ui.EmptyViewHolder
import app.branchsearch.ui.LoadingViewHolder
import app.branchsearch.ui.NoBranchesViewHolder
import app.branchsearch.ui.PlaceholderViewHolder
import com.alrato.groceries.R

class BranchViewHolderFactory(
    private val listener: BranchListener
) : AddressElementViewHolderFactory<BranchSearchItem> {

    /**
     * Any view type not matched below throws IllegalArgumentException("Invalid viewType").
     */
    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup
    ): AddressElementViewHolder<BranchSearchItem> {
        // The when branches produce differently typed holders, so the result is cast without a
        // check to a holder of BranchSearchItem.
        @Suppress("UNCHECKED_CAST")
        return when (viewType) {
            // The listener must also implement BranchCurrentLocationListener. Otherwise this cast
            // throws ClassCastException when this row is created.
            R.layout.search_address_current_location_item -> {
                CurrentLocationViewHolder(
                    parent,
                    listener as BranchCurrentLocationListener
                )
            }
            // The keep-typing, loading and both no-results rows are created without the listener.
            R.layout.search_address_keep_typing_item -> PlaceholderViewHolder(parent)
            R.layout.search_address_loading_item -> LoadingViewHolder(parent)
            R.layout.search_address_no_results_item -> NoBranchesViewHolder(parent)
            R.layout.search_address_no_results_your_location -> EmptyViewHolder(parent)
            // Car park and branch rows receive the listener so they can report taps.
            R.layout.search_branch_address_car_park_collection_item -> CarParkViewHolder(
                parent,
                listener
            )
            R.layout.search_branch_address_closest_branches_item -> ClosestStoresViewHolder(parent)
            // The closest-to-your-location layout is shown with a DividerViewHolder.
            R.layout.search_branch_address_closest_your_location -> DividerViewHolder(parent)
            R.layout.search_branch_address_item -> BranchAddressViewHolder(
                parent,
                listener
            )
            else -> throw IllegalArgumentException("Invalid viewType")
        } as AddressElementViewHolder<BranchSearchItem>
    }
}
