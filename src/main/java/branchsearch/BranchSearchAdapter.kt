/*
 * Lists branch search results on the shared address-element adapter, using a branch diff callback.
 * By default it builds its view holder factory from the same listener.
 */
package branchsearch

import app.ui.addresselements.AddressElementAdapter
import com.alrato.groceries.R
import decoration.DividerRuleSet

class BranchSearchAdapter(
    listener: BranchListener,
    viewTypeFactory: BranchViewHolderFactory = BranchViewHolderFactory(listener)
) : AddressElementAdapter<BranchSearchItem>(viewTypeFactory, BranchSearchDiffCallback()) {

    /**
     * A new rule set is built on each read, and it resolves each position's type through
     * getItemViewTypeForDecorator. Five layouts are passed for divider decoration. The
     * keep-typing, loading and no-results layouts are left out.
     */
    override val footerItem: DividerRuleSet
        get() = DividerRuleSet(::getItemViewTypeForDecorator)
            .addViewTypes(
                R.layout.search_address_current_location_item,
                R.layout.search_branch_address_item,
                R.layout.search_branch_address_car_park_collection_item,
                R.layout.search_branch_address_closest_branches_item,
                R.layout.search_branch_address_closest_your_location
            )
}
